/*
 * Click listener whose onClick does nothing, so a view given it takes taps with no effect.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class MainTabNoOpClickListener implements View.OnClickListener {

	final MainTabActivity activity;

	MainTabNoOpClickListener(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
