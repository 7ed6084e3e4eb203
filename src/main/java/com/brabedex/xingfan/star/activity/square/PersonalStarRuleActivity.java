/*
 * Shows a fixed rule page in a WebView with JavaScript enabled, using the shared webview layout
 * and a fixed title. The page is loaded once in onCreate, unlike AnswerStarActivity, which reloads
 * on resume.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.util.AppConfig;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class PersonalStarRuleActivity extends BaseThemeActivity {
	WebView webView;
	TextView titleView;
	/**
	 * AppConfig.defaultPageCount is appended as the value of the aid query parameter when the
	 * activity is constructed.
	 */
	private String url = "http://api.service.example/index.php/post/v/56898?aid=" + AppConfig.defaultPageCount;
	private ImageView topImage;

	public void backOnclick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);
		applyTitleSkin();
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("星能量规则");
		topImage = (ImageView) findViewById(R.id.top_image);

		WebSettings settings = webView.getSettings();
		// JavaScript must be on before loadUrl so the page's scripts run on the first load.
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PersonalStarRuleWebViewClient(this));
		webView.loadUrl(url);

	}

}
