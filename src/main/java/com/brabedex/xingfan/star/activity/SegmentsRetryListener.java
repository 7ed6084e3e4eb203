/*
 * Reloads the article's comments at the activity's current page when the list action finishes; the
 * prepare step does nothing.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ListActionListener;

class SegmentsRetryListener implements ListActionListener {
	final SegmentsActivity activity;

	SegmentsRetryListener(SegmentsActivity act) {
		activity = act;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onFinish() {
		CommentService.getInstance().refreshComments(activity.articleId,
				activity.pageNumber, activity);
	}
}
