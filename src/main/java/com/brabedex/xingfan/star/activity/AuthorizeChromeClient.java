/*
 * Chrome client for the authorization WebView that only logs load progress under the tag
 * newProgress after the default handling, so progress 40 is logged as "40..".
 */
package com.brabedex.xingfan.star.activity;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AuthorizeChromeClient
        extends WebChromeClient {
    final Authorize activity;

    AuthorizeChromeClient(Authorize authorize) {
        activity = authorize;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        super.onProgressChanged(webview, i);
        Log.d("newProgress", (new StringBuilder()).append(i).append("..").toString());
    }
}
