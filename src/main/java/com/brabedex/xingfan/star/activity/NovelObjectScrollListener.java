/*
 * Requests the next page of topic posts for NovelObjectActivity when the scroll state changes
 * while the list's footer is the last visible row. The id of the adapter's last item becomes the
 * cursor for that request.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.services.HomeService;

import java.util.List;

/** 加载更多小说 */
class NovelObjectScrollListener implements AbsListView.OnScrollListener {

	final NovelObjectActivity activity;

	NovelObjectScrollListener(final NovelObjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The new state is passed to the list on every change, before the load-more checks.
		activity.novelListView.setCurrentScrollState(scrollState);
		if (activity.novelListView.isLoadmoreable()) {
			boolean can = false;
			try {
				// Any exception while finding the footer's position leaves can false, so no load
				// starts.
				can = view.getPositionForView(activity.novelListView
						.getFootView()) == view.getLastVisiblePosition();
			} catch (Exception ex) {
			}
			// isLoadingMore blocks a second request while one is running. The list is disabled and
			// the footer shown before the request goes out.
			if (can && !activity.novelListView.isLoadingMore()) {
				activity.novelListView.setEnabled(false);
				activity.novelListView.getFootView().setVisibility(
						View.VISIBLE);
				List<HomeTopBean> tempArrayList = activity.adapter.items2;
				// If items2 is null or empty, no request is made.
				if (tempArrayList != null && tempArrayList.size() > 0) {
					// For example, with 20 items the id at index 19 becomes lastId and is sent
					// with 1 and articleId.
					activity.lastId = tempArrayList.get(
							tempArrayList.size() - 1).getId();
					HomeService.getInstance().loadTopicPosts(activity, 1,
							activity.articleId, activity.lastId);
				}
			}
		}
	}
}
