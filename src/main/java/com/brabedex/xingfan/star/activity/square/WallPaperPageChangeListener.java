/*
 * Keeps the wallpaper screen's position and its "n of total" label up to date. Each time the pager
 * settles on a page, the index is stored in the activity's currentPosition and the count text is
 * rebuilt.
 */
package com.brabedex.xingfan.star.activity.square;

import android.support.v4.view.ViewPager;

import com.brabedex.util.AppLog;
import com.brabedex.xingfan.star.R;

class WallPaperPageChangeListener implements ViewPager.OnPageChangeListener {
	final WallPaperPhotosActivity activity;

	WallPaperPageChangeListener(WallPaperPhotosActivity wallPaperPhotosActivity) {
		this.activity = wallPaperPhotosActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.currentPosition = arg0;
		AppLog.print("pagerPosition==arg0==" + activity.currentPosition);
		// Pager indices start at zero, so one is added for display. For example, selecting index 2
		// in a 5-page adapter passes 3 and 5 to the image_count format string.
		String imageCount = activity.getString(R.string.image_count, activity.currentPosition + 1, activity.viewPager.getAdapter().getCount());
		activity.countText.setText(imageCount);
	}
}
