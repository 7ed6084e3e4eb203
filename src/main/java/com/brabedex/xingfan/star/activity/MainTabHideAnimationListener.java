/*
 * When the menu hide animation ends, sets MainTabActivity's slide layout to GONE.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;
import android.view.animation.Animation;

/** 菜单隐藏动画 */
class MainTabHideAnimationListener implements Animation.AnimationListener {

	final MainTabActivity activity;

	MainTabHideAnimationListener(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The guard tests backgroundImage rather than slideLayout, so the layout stays visible
		// while backgroundImage is null.
		if (activity.backgroundImage != null)
			activity.slideLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
