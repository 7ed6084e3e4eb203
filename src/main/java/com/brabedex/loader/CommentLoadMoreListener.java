/*
 * Bridges the comment list's load-more callback to CommentService. onFinish requests comments
 * using the controller's currentPage and nextPage as they stand at that moment, and onPrepare does
 * nothing.
 */
package com.brabedex.loader;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ListActionListener;
import com.brabedex.xingfan.star.activity.SingleVideoActivity;

class CommentLoadMoreListener implements ListActionListener {
	final CommentListController owner;
	private final SingleVideoActivity activity;

	CommentLoadMoreListener(CommentListController controller,
			SingleVideoActivity singleVideoActivity) {
		this.owner = controller;
		this.activity = singleVideoActivity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onFinish() {
		CommentService.getInstance().loadComments(owner.currentPage,
				owner.nextPage, this.activity);
	}
}
