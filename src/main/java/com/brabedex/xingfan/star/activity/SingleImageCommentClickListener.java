/*
 * Opens CommonCommentActivity with the article id and the comments loaded so far, under request
 * code 1 so the result returns to the activity.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class SingleImageCommentClickListener implements View.OnClickListener {
	final SingleImageActivity activity;

	SingleImageCommentClickListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity, CommonCommentActivity.class);
		intent.putExtra("article_id", this.activity.articleId);
		// The cast throws ClassCastException if the adapter's list isn't Serializable.
		intent.putExtra("data",
				(Serializable) this.activity.commentAdapter
						.getItems());
		this.activity.startActivityForResult(intent, 1);
	}
}
