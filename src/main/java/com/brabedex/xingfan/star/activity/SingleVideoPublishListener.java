/*
 * Forwards a click, with the clicked view, to the activity's publishComment;
 * SingleVideoSubmitListener does the same.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class SingleVideoPublishListener implements View.OnClickListener {
	final SingleVideoActivity activity;

	SingleVideoPublishListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.publishComment(view);
	}

}
