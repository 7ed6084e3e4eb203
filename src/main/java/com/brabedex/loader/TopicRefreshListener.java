/*
 * Forwards pull-to-refresh to the loader's reset, which restarts at page 0 without calling
 * showRefreshing.
 */
package com.brabedex.loader;

import com.brabedex.view.refresh.callback.RefreshCallback;

class TopicRefreshListener implements RefreshCallback {
	final TopicArticlesLoader owner;

	TopicRefreshListener(TopicArticlesLoader loader) {
		this.owner = loader;
	}

	@Override
	public void onRefresh() {
		owner.reset();
	}
}
