/*
 * Slides the menu out on click, passing 0 where SplashDisplayTask passes 3000.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class MainTabHideClickListener implements View.OnClickListener {

	final MainTabActivity activity;

	MainTabHideClickListener(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.slideOutMenu(0l);
	}

}
