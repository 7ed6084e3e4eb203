/*
 * Forwards a click and its view to publishComment, exactly as SingleVideoPublishListener does.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class SingleVideoSubmitListener  implements View.OnClickListener {
	final SingleVideoActivity activity;

	SingleVideoSubmitListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.publishComment(view);
	}
}
