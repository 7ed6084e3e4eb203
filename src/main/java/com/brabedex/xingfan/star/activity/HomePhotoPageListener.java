/*
 * Keeps the photo viewer's currentPosition, which the save action reads, and its page counter text
 * in step with the pager. The counter is 1-based, so selecting index 2 of 5 pages formats
 * page_indictor with 3 and 5.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.view.ViewPager;

import com.brabedex.xingfan.star.R;

class HomePhotoPageListener implements ViewPager.OnPageChangeListener {
	final HomePhotoActivity activity;

	HomePhotoPageListener(HomePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.currentPosition = index;
		String indicatorString = activity.getString(R.string.page_indictor, activity.currentPosition + 1, activity.viewPager.getAdapter().getCount());
		activity.pageIndicator.setText(indicatorString);

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
