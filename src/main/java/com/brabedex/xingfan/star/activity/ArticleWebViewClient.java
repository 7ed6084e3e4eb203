/*
 * Web view client for the URL path: when a page finishes it signals the activity's content
 * callback and turns on JavaScript.
 */
package com.brabedex.xingfan.star.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
	final ArticleLoadTask articleTask;

	ArticleWebViewClient(ArticleLoadTask articleTask) {
		this.articleTask = articleTask;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		articleTask.activity.contentWebCallback.onDone();
		if (articleTask.activity.contentWebView != null)
			articleTask.activity.contentWebView.getSettings()
					.setJavaScriptEnabled(true);// 支持js
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Loading the URL here and returning true keeps every link navigation inside this same web
		// view.
		view.loadUrl(url);
		return true;
	}
}
