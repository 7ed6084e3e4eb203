/*
 * Forwards a click to the activity's downImage, passing null instead of the clicked view.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class SingleImageDownloadListener implements View.OnClickListener {
	final SingleImageActivity activity;

	SingleImageDownloadListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.downImage(null);
	}
}
