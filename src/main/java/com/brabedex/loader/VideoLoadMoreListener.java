/*
 * Forwards load-more to the loader's d, which disables the list and requests the next page of
 * videos.
 */
package com.brabedex.loader;

import com.brabedex.view.refresh.callback.LoadMoreCallback;

class VideoLoadMoreListener implements LoadMoreCallback {
	final VideoListLoader owner;

	VideoLoadMoreListener(VideoListLoader videoListLoader) {
		this.owner = videoListLoader;
	}

	@Override
	public void onLoadMore() {
		owner.d();
	}
}
