/*
 * Handles pull-to-refresh on the home video list by clearing the paging cursor and requesting page
 * 0 again; onFinish does nothing.
 */
package com.brabedex.xingfan.star.home;

import com.brabedex.services.HomeService;
import com.brabedex.view.custom.ListActionListener;

class HomeLoadListener implements ListActionListener {

	final HomeVideoPage homePage;

	HomeLoadListener(HomeVideoPage homePage) {
		this.homePage = homePage;
	}

	@Override
	public void onPrepare() {
		homePage.pageNum = 0; // 下拉刷新 page置为0
		// The list stays disabled while the request is in flight.
		homePage.listView.setEnabled(false);
		homePage.lastKey = "";
		HomeService.getInstance().loadObjectType3(homePage, 0, "");
	}

	@Override
	public void onFinish() {
	}

}
