/*
 * Chains animations for one list row. When the animation this listener watches finishes, it starts
 * the praise-out animation on that row's cover image.
 */
package com.brabedex.adapter.home;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final PraiseCallback callback;
	private final ThreadViewHolder coverView;

	AnimationEndListener(PraiseCallback praiseCallback, ThreadViewHolder threadViewHolder) {
		callback = praiseCallback;
		coverView = threadViewHolder;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The out animation is taken from the adapter reached through callback.parent at the
		// moment the first animation ends.
		coverView.coverView.startAnimation(callback.parent.adapter.praiseOutAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
