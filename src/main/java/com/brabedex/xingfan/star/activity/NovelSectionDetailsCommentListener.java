/*
 * Passes each click to NovelSectionDetailsActivity.showComment, along with the clicked view.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

/** 点击显示评论 */
class NovelSectionDetailsCommentListener implements View.OnClickListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsCommentListener(final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showComment(v);
	}
}
