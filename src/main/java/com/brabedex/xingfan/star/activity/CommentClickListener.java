/*
 * Forwards a tap to the reader's showComment, passing along the tapped view.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
	final ReaderActivity activity;

	CommentClickListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showComment(v);
	}
}
