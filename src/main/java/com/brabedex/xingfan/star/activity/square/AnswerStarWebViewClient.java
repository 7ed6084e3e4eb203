/*
 * WebView client for the answer page that leaves each link to the WebView's default handling.
 */
package com.brabedex.xingfan.star.activity.square;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerStarWebViewClient extends WebViewClient {
    final AnswerStarActivity activity;

	AnswerStarWebViewClient(AnswerStarActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
	}

    /**
     * Returning false lets the WebView load the clicked URL itself rather than handing it to
     * another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	return false;
    }
}
