/*
 * Reacts to scroll state changes by hiding the comment bar and showing the publish button; both
 * values of flag give the same result.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.view.custom.OnScrollStateListener;

class ToolbarVisibilityListener implements OnScrollStateListener {
	final ReaderActivity activity;

	ToolbarVisibilityListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean flag, int position) {
		if (flag) {
			activity.commentBar.setVisibility(View.GONE);
			activity.publishButton.setVisibility(View.VISIBLE);
		} else {
			activity.commentBar.setVisibility(View.GONE);
			activity.publishButton.setVisibility(View.VISIBLE);
		}
	}
}
