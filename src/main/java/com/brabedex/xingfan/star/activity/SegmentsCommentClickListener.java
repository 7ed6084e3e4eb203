/*
 * Opens the full comment screen for the article, passing its id and the adapter's current items,
 * and waits for a result under request code 1.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class SegmentsCommentClickListener implements View.OnClickListener {
	final SegmentsActivity activity;

	SegmentsCommentClickListener(SegmentsActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CommonCommentActivity.class);
		intent.putExtra("article_id", activity.articleId);
		// The cast needs the adapter's list to be Serializable at runtime, or it throws
		// ClassCastException.
		intent.putExtra("data",
				(Serializable) activity.adapter.getItems());
		activity.startActivityForResult(intent, 1);
	}
}
