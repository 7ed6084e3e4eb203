/*
 * WebView client for the browse page that does nothing on page finish and returns false from URL
 * override, so every link loads inside the WebView itself.
 */
package com.brabedex.xingfan.star.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowseWebViewClient extends WebViewClient {
    final BrowseActivity activity;

    BrowseWebViewClient(BrowseActivity browseactivity) {
        activity = browseactivity;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        return false;
    }
}
