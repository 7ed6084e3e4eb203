/*
 * Keeps the activity's month label in step with a scrolling travel list. On every scroll callback
 * it asks the activity's adapter for the entry at the first visible row and writes that entry's
 * month into the activity's emptyView.
 */
package com.brabedex.xingfan.star.activity.square;

import android.widget.AbsListView;

import com.brabedex.beans.square.StarTraveBean;
import com.brabedex.util.AppLog;

class StarTravelScrollListener implements AbsListView.OnScrollListener {
	final StarTravelActivity activity;

	StarTravelScrollListener(StarTravelActivity starTravelActivity) {
		this.activity = starTravelActivity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		AppLog.print("firstVisibleItem===" + firstVisibleItem);
		AppLog.print("visibleItemCount===" + visibleItemCount);
		AppLog.print("totalItemCount===" + totalItemCount);
		// When no entry comes back for that row, the label keeps whatever month it showed last.
		StarTraveBean starTraveBean = activity.adapter.getTravelAt(firstVisibleItem);
		if (starTraveBean != null) {
			activity.emptyView.setText(starTraveBean.getMonth());
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
