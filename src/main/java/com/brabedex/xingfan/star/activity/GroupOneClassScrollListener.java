/*
 * Keeps a top bar in step with the list's scrolling header, and loads more rows when the footer
 * comes into view. onScroll clamps the bar's y between minus pageSize and 0. onScrollStateChanged
 * starts a load-more when the list allows it and is not fully loaded.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.AbsListView;

class GroupOneClassScrollListener implements android.widget.AbsListView.OnScrollListener {
	final GroupOneClassAllSubActivity activity;
	
	GroupOneClassScrollListener(GroupOneClassAllSubActivity activity){
		this.activity=activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
		if (activity.headerView != null) {
			if (activity.pageSize == 0) {
				// pageSize is computed on the first scroll as the bar height minus the shadow
				// height; e.g. 200 and 20 give 180, so the bar can move up at most 180 px.
				activity.pageSize=activity.topBar.getHeight()-activity.shadowView.getHeight();
			}
			if (activity.topBar.getY() >= -activity.pageSize) {
				activity.topBar.setY(activity.headerView.getY());
			}
			if(((activity.topBar.getY()< -activity.pageSize))){
				activity.topBar.setY(-activity.pageSize);
			}
			// Once the first visible item index exceeds 1, the bar is held fully collapsed
			// whatever the header's position.
			if(firstVisibleItem > 1) {
				activity.topBar.setY(-activity.pageSize);
			}
			if(activity.topBar.getY()>0){//如果图片有下滑到超出原来界面弹回
			   activity.topBar.setY(0);
			}
			}
		}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		boolean scrollEnd = false;
			if (activity.listView.isLoadmoreable()) {
				try {
					// Any exception from this lookup is ignored and counts as not at the end.
					if (view.getPositionForView(activity.listView.getFootProgress()) == view
							.getLastVisiblePosition()) {
						scrollEnd = true;
					}
				} catch (Exception e) {

				}
				if (scrollEnd && !activity.listView.isFullyLoaded()) {
					activity.listView.startLoadMore();
				}
			}
		}
	}
