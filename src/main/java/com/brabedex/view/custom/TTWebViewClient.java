/*
 * Web client that, after each page load, injects the image-click script and notifies the
 * page-finished listener. Each link navigation is handed to an external ACTION_VIEW activity
 * instead of loading in the view.
 */
package com.brabedex.view.custom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabedex.util.AppLog;

class TTWebViewClient extends WebViewClient
{
	final TTWebView webView;

	TTWebViewClient(TTWebView webView)
	{
		super();
		this.webView=webView;
	}
	@Override
	public void onPageFinished(WebView view, String url)
	{
		view.getSettings().setJavaScriptEnabled(true);
		super.onPageFinished(view, url);
		// The script must be injected after the page finishes, since it binds to the img elements
		// that exist at that moment.
		webView.injectImageClickListener();
		if(webView.pageFinishListener != null){
			webView.pageFinishListener.onDone();
		}
	}
	
	@Override 
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{ 
		AppLog.logDebug("shouldOverrideUrlLoading",url);
		Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        try {
            // Uses the context stored by initWebView. If no app handles the URL, the failure is
            // only logged.
            webView.context.startActivity(in);
        } catch (ActivityNotFoundException e) {
            AppLog.logDebug("shouldOverrideUrlLoading", "no activity for " + url);
        }
        System.out.println("webview======");              
        // Returning true stops the WebView from loading the URL itself.
        return true; 
	}
}
