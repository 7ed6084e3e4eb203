/*
 * Opens CommonCommentActivity for ImagePagerActivity's article when the view-comments button is
 * clicked.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.AppUtils;

/** 点击查看评论按钮，打开评论页面 */
class ImagePagerCommentOpener implements View.OnClickListener {

	final ImagePagerActivity activity;

	ImagePagerCommentOpener(final ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommonCommentActivity.class);
		// articleId is held as a string, and parseIntSafe converts it for the int "article_id"
		// extra that the comment screen receives.
		intent.putExtra("article_id", AppUtils.parseIntSafe(activity.articleId));
		activity.startActivity(intent);
	}
}
