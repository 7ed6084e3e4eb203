/*
 * Overrides nothing, so the WebView gets WebChromeClient's default behaviour; it only keeps the
 * activity.
 */
package com.brabedex.xingfan.star.activity;

import android.webkit.WebChromeClient;

class SingleVideoChromeClient extends WebChromeClient {
	final SingleVideoActivity activity;

	SingleVideoChromeClient(SingleVideoActivity activity) {
		this.activity = activity;
	}
}
