/*
 * Switches between the private letter tab (page 0) and the notification tab (page 1) when a title
 * is tapped, then marks the tab and moves the pager.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.xingfan.star.R;

class TabClickListener implements View.OnClickListener {
	final PrivateAndNotificActivity activity;

	TabClickListener(PrivateAndNotificActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.privite_letter_title:
			activity.pageIndex = 0;
			break;
		case R.id.notificaton_title:
			activity.pageIndex = 1;
			break;
		}
		// Any other view id keeps the current pageIndex, so the tab and pager are set to it again.
		activity.selectTab(activity.pageIndex);
		activity.viewPager.setCurrentItem(activity.pageIndex);

	}
}
