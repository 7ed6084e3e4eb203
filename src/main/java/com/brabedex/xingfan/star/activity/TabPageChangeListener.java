/*
 * Keeps the tab headers in step with swipes: each selected page position goes to selectTab, and
 * scroll events are ignored.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.view.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final PrivateAndNotificActivity activity;

	public TabPageChangeListener(
			PrivateAndNotificActivity privateAndNotificActivity) {
		this.activity = privateAndNotificActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		// The switch has only a default case, so every position takes this branch.
		default:
			activity.selectTab(position);
			break;
		}
	}
}
