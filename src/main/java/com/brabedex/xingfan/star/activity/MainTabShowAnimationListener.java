/*
 * Makes MainTabActivity's shadow view visible once the menu show animation ends. The null check
 * lets the animation end quietly when there is no shadow view.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;
import android.view.animation.Animation;

/** 菜单显示动画 */
class MainTabShowAnimationListener implements Animation.AnimationListener {

	final MainTabActivity activity;

	MainTabShowAnimationListener(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.shadowView != null) {
			activity.shadowView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
