/*
 * Loads the next page of wallpapers when a touch ends with the scroll view at its bottom. It marks
 * the activity as loading, shows a progress dialog and asks the API client for the activity's
 * current page.
 */
package com.brabedex.xingfan.star.activity.square;

import android.view.MotionEvent;
import android.view.View;

import com.brabedex.services.square.StarApiClient;
import com.brabedex.util.AppLog;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.R;

class WallpaperBottomTouchListener implements View.OnTouchListener {
	private int scrollPosition;
	final WallpaperActivity activity;

	WallpaperBottomTouchListener(WallpaperActivity wallpaperActivity) {
		this.activity = wallpaperActivity;
		this.scrollPosition = 0;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Action 1 is MotionEvent.ACTION_UP, so the bottom check runs once per finger lift and not
		// on every move.
		if(event.getAction() == 1) {//滚动到底部
			scrollPosition = activity.scrollView.getScrollY();
			// Bottom means scrollY equals content height minus viewport height, for example 1800 -
			// 800 = 1000. The loading and noMore flags stop a second request while one is pending
			// or after the end is reached.
			if((scrollPosition == (activity.container.getHeight() - activity.scrollView.getHeight())) && !activity.loading & !activity.noMore) {
				AppLog.print("底部=========");
				activity.loading=true;
				activity.loadingDialog = new LoadingDialog(activity,R.style.blue_circle_progress, "");
				activity.loadingDialog.show();
				StarApiClient.getInstance().requestWallpapers(activity, activity.page);

			}
		}
		// Returning false leaves the touch unconsumed, so the scroll view still scrolls normally.
		return false;
	}
}
