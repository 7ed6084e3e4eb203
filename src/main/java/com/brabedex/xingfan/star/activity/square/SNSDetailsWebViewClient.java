/*
 * WebView client for the SNS detail page. It closes the activity's loading dialog when a page
 * finishes and keeps every followed link inside the same WebView.
 */
package com.brabedex.xingfan.star.activity.square;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SNSDetailsWebViewClient extends WebViewClient {
    final SNSDetailsActivity activity;

	SNSDetailsWebViewClient(SNSDetailsActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
		// onPageFinished fires for every page. The isShowing check makes the later calls harmless
		// once the dialog is gone.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL here and returning true keeps navigation in this WebView instead of sending
    // it to an external browser.
    view.loadUrl(url);
    
    return true;
    }
}
