/*
 * Shows the page given by the "URL" extra in a WebView with JavaScript on, and uses the "title"
 * extra as the screen title.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabedex.util.AppLog;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class EasyBrowseActivity extends BaseThemeActivity {
	WebView webView;
	TextView titleView;
	private String url = "";
	private String title;

	public void backOnclick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.easy_browse_activity);
		applyTitleSkin();
		webView = (WebView) findViewById(R.id.wv_easy);
		titleView = (TextView) findViewById(R.id.tv_easy_title);
		webView.getSettings().setJavaScriptEnabled(true);
		url = getIntent().getStringExtra("URL");

		AppLog.print("url============" + url);
		title = getIntent().getStringExtra("title");
		titleView.setText(title);
		// Cookies are copied into the WebView before loadUrl, so the first request already carries
		// them.
		HttpJsonClient.syncCookiesToWebView(this, url);
		webView.loadUrl(url);
	}
}
