/*
 * Swaps HomePhotoActivity's comment bar and send button each time the scroll-state listener fires,
 * so one of the two is always visible.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.view.custom.OnScrollStateListener;

/** 切换评论与发送按钮 */
class HomePhotoBarsToggler implements OnScrollStateListener {

	final HomePhotoActivity activity;

	HomePhotoBarsToggler(final HomePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(boolean displayed, int state) {
		// The state value is not read. INVISIBLE, unlike GONE, keeps the hidden view's layout
		// space.
		if (displayed) {
			activity.commentBar.setVisibility(View.INVISIBLE);
			activity.sendButton.setVisibility(View.VISIBLE);
		} else {
			activity.commentBar.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.INVISIBLE);
		}
	}
}
