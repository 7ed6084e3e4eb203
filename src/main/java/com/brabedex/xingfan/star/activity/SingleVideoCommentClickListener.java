/*
 * Opens CommonCommentActivity for the video's comments with request code 1, and does nothing until
 * the video bean has loaded.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.AppUtils;

import java.io.Serializable;

class SingleVideoCommentClickListener implements View.OnClickListener {
	final SingleVideoActivity activity;

	SingleVideoCommentClickListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.videoBean == null) {
			return;
		}
		Intent intent = new Intent(activity, CommonCommentActivity.class);
		// The video id is a string, converted with parseIntSafe so that article_id is sent as an
		// int extra.
		intent.putExtra("article_id",AppUtils.parseIntSafe(this.activity.videoBean.getId()));
		intent.putExtra("data",
				(Serializable) this.activity.commentAdapter.getItems());
		this.activity.startActivityForResult(intent, 1);
	}

}
