/*
 * Opens CommonCommentActivity for HomePhotoActivity's current article when the view-comments
 * button is clicked.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.AppUtils;

/** 点击查看评论按钮，打开评论页面 */
class HomePhotoCommentOpener implements View.OnClickListener {

	final HomePhotoActivity activity;

	HomePhotoCommentOpener(final HomePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommonCommentActivity.class);
		// The activity keeps articleId as a string, and parseIntSafe turns it into the int carried
		// by the "article_id" extra.
		intent.putExtra("article_id", AppUtils.parseIntSafe(activity.articleId));
		activity.startActivity(intent);
	}
}
