/*
 * Forwards page selection from the ViewPager to RingtonesActivity.onPageSelected and ignores
 * scroll events.
 */
package com.brabedex.xingfan.star.activity.square;

import android.support.v4.view.ViewPager;

public class RingtonesPageChangeListener implements ViewPager.OnPageChangeListener {
	final RingtonesActivity activity;
	public RingtonesPageChangeListener(RingtonesActivity activity) {
		this.activity = activity;
	}
	/**
	 * Only selection is passed on; scroll and state callbacks are left empty.
	 */
	@Override
	public void onPageSelected(int index) {
		activity.onPageSelected(index);
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

}
