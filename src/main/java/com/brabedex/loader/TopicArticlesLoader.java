/*
 * Holds the paging state for a topic article list and starts a TopicArticlesTask for each load:
 * mode 0 for refresh and reset, mode 1 for load more. The task reads lastPage and page, updates
 * isLoading and loadingMore, and sets headerTitle when it is present.
 */
package com.brabedex.loader;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brabedex.adapter.home2.HomeListAdapter;
import com.brabedex.view.custom.TTTopicArticlesListView;

public class TopicArticlesLoader {
	TTTopicArticlesListView listView;
	Context context;
	View emptyView;

	public TopicArticlesLoader(TTTopicArticlesListView topicListView,
			View emptyView, int groupId) {
		this.listView = topicListView;
		this.emptyView = emptyView;
		// groupId is stored as lastPage, and the task passes it as the first argument of
		// topicPaperListUrl.
		this.lastPage = groupId;

		page = 0;
		isLoading = false;
		loadingMore = false;

		if (listView != null) {
			context = listView.getContext();
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

			// prepare refresh list view
			listView.setOnRefreshListener(new TopicRefreshListener(this));

			listView.setOnLoadMoreListener(new TopicLoadMoreListener(this));

			HomeListAdapter adapter = new HomeListAdapter(listView, null);
			adapter.setHeaderView(emptyView);
			listView.setAdapter(adapter);
		}
	}

	public void refresh() {
		if (listView != null) {
			listView.showRefreshing();
		}

		isLoading = false;
		loadingMore = false;
		page = 0;
		new TopicArticlesTask(this, 0).start();
	}

	public void reset() {
		isLoading = false;
		loadingMore = false;
		page = 0;
		new TopicArticlesTask(this, 0).start();
	}

	public void loadMore() {
		// Either flag blocks a new request; the load-more indicator is still closed so it does not
		// stay open.
		if (isLoading || loadingMore) {
			if (listView != null) {
				listView.onLoadMoreComplete();
			}
			return;
		}

		// The page is raised before the request starts. The task lowers it again when no response
		// arrives, so a failed attempt at page 3 leaves page at 2.
		page++;
		new TopicArticlesTask(this, 1).start();
	}

	int lastPage;
	int page;
	/**
	 * The task sets this once a short page arrives, which stops load-more until refresh or reset
	 * clears it.
	 */
	boolean isLoading;
	boolean loadingMore;
	TextView headerTitle;

	public TopicArticlesLoader(TextView headerTitle,
			TTTopicArticlesListView topicListView, View emptyView, int groupId) {

		// The other constructor runs first, so headerTitle is still null during its setup.
		this(topicListView, emptyView, groupId);
		this.headerTitle = headerTitle;
	}

}
