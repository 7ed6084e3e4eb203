package com.brabedex.view.refresh.callback;

/**
 * Told when a list reaches its end and wants the next page.
 */
public interface LoadMoreCallback {
	void onLoadMore();
}
