/*
 * Chains the praise icon's two scale animations: when the scale-up animation that
 * PraiseResultHandler attaches this listener to ends, the same icon starts the scale-down
 * animation stored beside it.
 */
package com.brabedex.adapter.home2;

import android.view.animation.Animation;

class PraiseAnimationListener implements Animation.AnimationListener {
	final PraiseResultHandler parent;
	private final TopicFullHolder holder;

	PraiseAnimationListener(PraiseResultHandler owner, TopicFullHolder holder) {
		this.parent = owner;
		this.holder = holder;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		holder.praiseAnimImage.startAnimation(parent.owner.owner.fadeOutAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
