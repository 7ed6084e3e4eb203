/*
 * Chrome client that confirms JavaScript alerts at once and lifts the network-image block when
 * loading progress reaches 100.
 */
package com.brabedex.view.custom;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.brabedex.util.AppLog;

class TTWebChromeClient extends WebChromeClient
{
	final TTWebView webView;

	TTWebChromeClient(TTWebView webView)
	{
		super();
		this.webView=webView;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result)
	{
		AppLog.logDebug("onJsAlter","onJsAlert:"+message);
		// Confirming right away lets the page continue without any dialog being shown.
		result.confirm();

		return super.onJsConfirm(view, url, message, result);
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Undoes the image block set in initWebView and clears loadingImages, so images load only
		// after the page itself has finished.
		if (newProgress >= 100) {
			webView.webSettings.setBlockNetworkImage(false);//设置不阻塞网络图片，页面加载完毕后，设置可以加载网络图片  
			webView.loadingImages = false;
		}
	}
}
