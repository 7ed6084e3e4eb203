/*
 * Implements the guide pager's page change callbacks, all three with empty bodies, so page changes
 * cause no action here.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.view.ViewPager;

public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	public GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
