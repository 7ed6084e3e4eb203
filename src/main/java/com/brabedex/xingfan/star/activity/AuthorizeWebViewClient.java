/*
 * Watches the authorization WebView for a URL containing access_token and passes that URL to the
 * activity's handleAccessToken at page start, page finish and URL override, as long as the
 * activity's tokenHandled flag is false. Page start and finish also cancel the progress dialog if
 * it is showing.
 */
package com.brabedex.xingfan.star.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthorizeWebViewClient
      extends WebViewClient {
    final Authorize activity;

    AuthorizeWebViewClient(Authorize authorize) {
        activity = authorize;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        // URLs carrying the access token are not written to the log
        Log.d("backurl", (new StringBuilder()).append("page finished:").append(s.indexOf("access_token") != -1 ? "[token redacted]" : s).toString());
        // indexOf returns -1 when the text is absent, so this fires only for URLs that contain
        // access_token.
        if (s.indexOf("access_token") != -1 && !activity.tokenHandled)
            activity.handleAccessToken(s);
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        Log.d("backurl", (new StringBuilder()).append("page start:").append(s.indexOf("access_token") != -1 ? "[token redacted]" : s).toString());
        if (s.indexOf("access_token") != -1 && !activity.tokenHandled)
            activity.handleAccessToken(s);
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (s.indexOf("access_token") != -1 && !activity.tokenHandled)
            activity.handleAccessToken(s);
        // Returning false lets the WebView load the URL itself, even after the token URL was
        // handed over.
        return false;
    }
}
