/*
 * Shows a web page whose address and heading come from the "URL" and "title" intent extras, with
 * script enabled, a script bridge and a custom page client. Each onResume syncs cookies for the
 * address and reloads it. shareOnlick builds a share popup from the share fields. onActivityResult
 * hands results to the shared SSO handler so that a sign-in started from this screen can finish.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppLog;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.view.custom.SharePopupWindow;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class BrowseActivity extends BaseThemeActivity {

	private String url="";
	private String title;
	ImageView shareButton;
	WebView webView;
	TextView titleView;
	Handler messageHandler = new BrowseShareHandler(this);
	String shareUrl;
	String shareDescription;
	String shareGameTitle;
	
	public void backOnclick(View v){
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		if (WeiboManager.getInstance().ssoHandler != null) { 
			WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.activity_webview_webview);
		titleView=(TextView)findViewById(R.id.activity_webview_title);
		shareButton=(ImageView)findViewById(R.id.activity_webview_share);
		webView.getSettings().setJavaScriptEnabled(true);
		url = getIntent().getStringExtra("URL");
		title=getIntent().getStringExtra("title");
		titleView.setText(title);
		// Page scripts reach this object through the global name "imagelistner", so scripts must
		// use that exact spelling.
		webView.addJavascriptInterface(
				new BrowseActivity$JavascriptInterface(this, this), "imagelistner");
		webView.setWebViewClient(new BrowseWebViewClient(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.print("xxxx========"+url);
		// Cookies are copied for this address before loadUrl so the first request can carry them.
		// The page reloads on every resume, including returns from other screens.
		HttpJsonClient.syncCookiesToWebView(this, url);
		webView.loadUrl(url);
	}
	
	public void shareOnlick(View view){
		AppLog.print(shareDescription+"===shareDes===shareUrl==="+shareUrl);
		SharePopupWindow popupWindow = new SharePopupWindow(BrowseActivity.this);
		popupWindow.setShareInfo(new ShareBeansInfo(shareDescription, shareUrl, 30));
		popupWindow.showAsDropDown(view, 0, 0);	
	}
}
