/*
 * Opens the URL and title passed in the intent in a WebView with JavaScript enabled. A loading
 * dialog is shown before the load and dismissed by SNSDetailsWebViewClient when a page finishes.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabedex.util.AppLog;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class SNSDetailsActivity extends BaseThemeActivity {
	WebView webView;
	TextView titleView;
	/**
	 * Intent extra keys that callers use to pass the page URL and title.
	 */
	public static String URL_KEY = "url";
	public static String TITLE_KEY = "title";
	private String url;
	private String title;
	LoadingDialog loadingDialog;

	public void backOnclick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sns_details_webview_layout);
		applyTitleSkin();
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		titleView = (TextView) findViewById(R.id.title);
		// Package-private so that SNSDetailsWebViewClient can dismiss it.
		loadingDialog = new LoadingDialog(this, R.style.custom_dialog3, "");
		loadingDialog.show();
		// A missing extra leaves url null, which is passed to loadUrl unchanged.
		url = getIntent().getStringExtra(URL_KEY);
		AppLog.print("loadUrl============" + url);
		title = getIntent().getStringExtra(TITLE_KEY);
		titleView.setText(title);
		// The client must be set before loadUrl, or onPageFinished would not close the dialog for
		// the first page.
		webView.setWebViewClient(new SNSDetailsWebViewClient(this));
		webView.loadUrl(url);

	}

}
