package com.brabedex.xingfan.star.activity;

import android.support.v4.view.bn;

/**
 * Mirrors pager swipes into the tab highlight; only the page-selected callback does any work.
 */
public class TabPageChangeListener implements bn {
	final PrivateAndNotificActivity activity;

	public TabPageChangeListener(
			PrivateAndNotificActivity privateAndNotificActivity) {
		this.activity = privateAndNotificActivity;
	}

	@Override
	public void b(int state) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
	}

	@Override
	public void a(int position) {
		// Every position goes to the default branch, so any page index is passed straight to
		// selectTab.
		switch (position) {
		default:
			activity.selectTab(position);
			break;
		}
	}
}
