/*
 * Forwards load-more to the loader, whose loadMore skips the request while a load runs or after
 * paging ends.
 */
package com.brabedex.loader;

import com.brabedex.view.refresh.callback.LoadMoreCallback;

class TopicLoadMoreListener implements LoadMoreCallback {
	final TopicArticlesLoader owner;

	TopicLoadMoreListener(TopicArticlesLoader loader) {
		this.owner = loader;
	}

	@Override
	public void onLoadMore() {
		owner.loadMore();
	}
}
