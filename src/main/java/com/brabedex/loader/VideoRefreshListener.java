/*
 * Passes each refresh callback straight to the loader's c method; the loader turns pull refresh
 * off on this list.
 */
package com.brabedex.loader;

import com.brabedex.view.refresh.callback.RefreshCallback;

class VideoRefreshListener implements RefreshCallback{
	final VideoListLoader owner;

	VideoRefreshListener(VideoListLoader videoListLoader) {
		this.owner = videoListLoader;
	}

	@Override
	public void onRefresh() {
		owner.c();
	}
}
