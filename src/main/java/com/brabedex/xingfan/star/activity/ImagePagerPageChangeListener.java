/*
 * Keeps ImagePagerActivity's currentPosition and page-number text in step with the selected page.
 * The two scroll callbacks do nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.view.ViewPager;

import com.brabedex.util.AppLog;
import com.brabedex.xingfan.star.R;

class ImagePagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final ImagePagerActivity activity;

	ImagePagerPageChangeListener(final ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		int position = arg0;
		// currentPosition is also read by the download item in ImagePagerMenuClickListener.
		activity.currentPosition = position;
		AppLog.print("pagerPosition==arg0==" + activity.currentPosition);
		// The indicator gets a one-based position and the adapter's count. For example, selecting
		// index 2 of 5 pages passes 3 and 5 to the viewpager_indicator format.
		CharSequence text = activity.getString(R.string.viewpager_indicator,
				activity.currentPosition + 1, activity.mPager.getAdapter()
						.getCount());
		activity.pageNumber.setText(text);
	}
}
