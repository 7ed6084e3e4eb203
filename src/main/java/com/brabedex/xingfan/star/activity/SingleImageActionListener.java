/*
 * When the list action finishes, asks CommentService to refresh the article's comments for the
 * activity's current comment page, with the activity as the callback; onPrepare does nothing.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.CommentService;
import com.brabedex.view.custom.ListActionListener;

class SingleImageActionListener  implements ListActionListener{
	final SingleImageActivity activity;

	SingleImageActionListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onFinish() {
		CommentService.getInstance().refreshComments(this.activity.articleId, this.activity.commentPage,
				this.activity);
	}
}
