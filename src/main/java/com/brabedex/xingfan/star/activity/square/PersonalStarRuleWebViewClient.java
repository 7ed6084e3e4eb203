/*
 * WebView client for the rule page that keeps link handling inside the WebView.
 */
package com.brabedex.xingfan.star.activity.square;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PersonalStarRuleWebViewClient extends WebViewClient {
    final PersonalStarRuleActivity activity;

	PersonalStarRuleWebViewClient(PersonalStarRuleActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
	
	}

    /**
     * Returning false makes the WebView load the link itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	return false;
    }
}
