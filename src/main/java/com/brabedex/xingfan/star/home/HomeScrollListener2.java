/*
 * Loads the next page of the home video list when the scroll state changes with the footer as the
 * last visible row. It reuses HomeVideoPage's pageNum and lastKey as the paging cursor.
 */
package com.brabedex.xingfan.star.home;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.services.HomeService;

class HomeScrollListener2 implements AbsListView.OnScrollListener {

	final HomeVideoPage homePage;

	HomeScrollListener2(HomeVideoPage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		homePage.listView.setCurrentScrollState(scrollState);
		if (homePage.listView.isLoadmoreable()) {
			boolean hasSecondToEnd = false;
			try {
				// Any exception here leaves hasSecondToEnd false, so no load starts.
				hasSecondToEnd = view.getPositionForView(homePage.listView
						.getFootView()) == view.getLastVisiblePosition();
			} catch (Exception e) {
			}
			if (hasSecondToEnd && !homePage.listView.isFullyLoaded()) { // 判断是否滚动到底部
				// The footer is shown as a loading row and the list is disabled while the request
				// for pageNum runs.
				homePage.listView.setEnabled(false);
				homePage.listView.getFootView().setVisibility(View.VISIBLE);
				HomeService.getInstance().loadObjectType3(homePage,
						homePage.pageNum, homePage.lastKey);
			}
		}

	}

}
