/*
 * Receives scroll-state changes for the video screen but ignores them, since onStateChanged is
 * empty.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.view.custom.OnScrollStateListener;

class SingleVideoScrollListener implements  OnScrollStateListener {
	final SingleVideoActivity activity;

	SingleVideoScrollListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean dataChanged, int lastItem) {
	}

}
