/*
 * Shows one of two web pages in a WebView, chosen by the "type" intent extra, and shares them
 * through popup share windows. onCreate picks the URL and title, exposes a JavaScript bridge to
 * the page under the name "imagelistner" and installs AnswerStarWebViewClient. onResume reloads
 * the page after copying cookies. AnswerStarHandler reads titleView, topImage, shareDes and
 * shareUrl from this activity to update the title bar and open share popups.
 */
package com.brabedex.xingfan.star.activity.square;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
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

public class AnswerStarActivity extends BaseThemeActivity {
	/**
	 * Package-private so that AnswerStarHandler can reach the views and share fields directly.
	 */
	WebView webView;
	TextView titleView;
	ImageView topImage;
	private String url = "http://api.service.example/index.php/question/question_test";
	/**
	 * Created during construction on the main thread, so its messages run on the UI thread and may
	 * touch the views.
	 */
	Handler handler = new AnswerStarHandler(this);
	/**
	 * Read when building share info, both in shareOnlick and in AnswerStarHandler's "2" branch.
	 */
	String shareDes;
	String shareUrl;

	public void backOnclick(View view) {
		finish();
	}

	/**
	 * Passes the result to the Weibo single sign-on handler when a login is in progress; when
	 * ssoHandler is null the result is ignored.
	 */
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
		setContentView(R.layout.webview_layout);
		applyTitleSkin();
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.title);
		topImage = (ImageView) findViewById(R.id.top_image);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// A type of 1 selects the lottery page; any other value, including a missing extra
		// (default 0), selects the question test page.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			titleView.setText("星转盘");
			url = "http://api.service.example/index.php/lotteries";
		} else {
			url = "http://api.service.example/index.php/question/question_test";
			titleView.setText("星考场");
		}

		// 绑定java类到js脚本，名字为imagelistner
		webView.addJavascriptInterface(new AnswerStarActivity$JavascriptInterface(this, this), "imagelistner");
		webView.setWebViewClient(new AnswerStarWebViewClient(this));
	}

	/**
	 * The page is reloaded on every resume, not just on first creation. Cookies are synced before
	 * loadUrl so the request carries the current login session.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppLog.print("xxxx========" + url);
		HttpJsonClient.syncCookiesToWebView(this, url);
		webView.loadUrl(url);
	}

	/**
	 * Opens the share popup under the tapped view, using the page's description and URL with share
	 * type 30.
	 */
	public void shareOnlick(View view) {
		AppLog.print(shareDes + "===shareDes===shareUrl===" + shareUrl);
		SharePopupWindow popup = new SharePopupWindow(this);
		ShareBeansInfo info = new ShareBeansInfo(shareDes, shareUrl, 30);
		popup.setShareInfo(info);
		popup.showAsDropDown(view, 0, 0);
	}

	
}
