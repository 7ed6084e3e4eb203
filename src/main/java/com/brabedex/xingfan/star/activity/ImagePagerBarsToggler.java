/*
 * Swaps ImagePagerActivity's comment layout and send button on each scroll-state change, so one of
 * the two is always visible.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.view.custom.OnScrollStateListener;

/** 切换评论与发送按钮 */
class ImagePagerBarsToggler implements OnScrollStateListener {

	final ImagePagerActivity activity;

	ImagePagerBarsToggler(final ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean displayed, int state) {
		// The state value is not read. INVISIBLE keeps the hidden view's layout space instead of
		// collapsing it the way GONE would.
		if (displayed) {
			activity.commentLayout.setVisibility(View.INVISIBLE);
			activity.sendButton.setVisibility(View.VISIBLE);
		} else {
			activity.commentLayout.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.INVISIBLE);
		}
	}
}
