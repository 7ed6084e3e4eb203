/*
 * Finishes NovelObjectActivity when its close view is clicked.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

/** 小说专题关闭 */
class NovelObjectCloseListener implements View.OnClickListener {

	final NovelObjectActivity activity;

	NovelObjectCloseListener(final NovelObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
