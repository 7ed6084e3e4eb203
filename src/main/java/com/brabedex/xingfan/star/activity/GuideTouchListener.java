/*
 * Watches touches on the guide pager's last page and enters the app once, on release, when the
 * drag offset is below 30 dp.
 */
package com.brabedex.xingfan.star.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brabedex.util.ScreenUtils;

class GuideTouchListener  implements android.view.View.OnTouchListener {
	final GuideActivity activity;

	int swipeThreshold;
	float startX;
	float dragOffset;
	
	GuideTouchListener(GuideActivity activity){
		this.activity=activity;
		swipeThreshold = ScreenUtils.dpToPx(30.0F);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) { 
		int count = activity.viewPager.getAdapter().getCount();
		if (activity.viewPager.getCurrentItem() == (count - 1)) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragOffset = 0;
				startX = event.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				float newX = event.getX();
				// Each move adds its distance from the down point, so offsets accumulate across
				// moves; e.g. moves at +10 and +20 from the start give 30.
				dragOffset += newX - startX;
				break;

			case MotionEvent.ACTION_UP:
				// guideShown keeps jumpinApp from running again on a later release.
				if (dragOffset < swipeThreshold && !activity.guideShown) {
					activity.guideShown = true;
					activity.jumpinApp(null);
				}
				break;
			}
		}
		// Returning false leaves the touch for the pager to handle as well.
		return false;
	}

}
