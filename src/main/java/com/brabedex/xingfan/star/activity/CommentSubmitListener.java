/*
 * When the action runs, asks the comment service to reload the article's comments at the
 * activity's current page, reporting back to the activity.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ActionCallback;

class CommentSubmitListener implements ActionCallback {
	final ReaderActivity activity;

	CommentSubmitListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void perform() {
		CommentService.getInstance().refreshComments(activity.paperId,
				activity.commentPage, activity);
	}
}
