// Stand-in for the Tencent Weibo SDK's component.Authorize screen (its helpers are the Authorize*.java beside it in src/main/java).
package com.brabedex.xingfan.star.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Properties;

/**
 * The Tencent Weibo OAuth page. It would load the sign-in page and take the token from the URL it
 * is sent back to. There is no Tencent Weibo here: the sign-in answers with the identity that a
 * test or the run gave to signInAs, else it is cancelled. A granted token is stored with the SDK's
 * keys (ACCESS_TOKEN, EXPIRES_IN, OPEN_ID) and the screen closes with result 1.
 */
public class Authorize extends Activity {
	/** What the OAuth page sends back after the redirect URL's "#", or null. */
	private static String identity;

	WebView webView;
	String authorizeUrl;
	Handler handler;
	boolean tokenHandled;
	ProgressDialog progressDialog;

	public static void signInAs(String accessToken, String expiresIn, String openId) {
		identity = "access_token=" + accessToken + "&expires_in=" + expiresIn + "&openid=" + openId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new AuthorizeHandler(this);
		Properties config = com.tencent.d.a.a.a.a.d.a();
		String redirectUri = config.getProperty("REDIRECT_URI");
		authorizeUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + config.getProperty("APP_KEY")
				+ "&response_type=token&redirect_uri=" + redirectUri;

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button close = new Button(this);
		close.setText("关闭");
		close.setOnClickListener(new AuthorizeCloseListener(this));
		layout.addView(close);
		webView = new WebView(this);
		webView.setWebViewClient(new AuthorizeWebViewClient(this));
		webView.setWebChromeClient(new AuthorizeChromeClient(this));
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(layout);

		if (!com.tencent.d.a.a.a.a.d.a(this)) {
			showDialog(4);
		} else if (identity != null) {
			handleAccessToken(redirectUri + "#" + identity);
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 4) {
			return new AlertDialog.Builder(this).setTitle("网络连接异常，是否重新连接？")
					.setPositiveButton("重试", new AuthorizeRetryDialogListener(this))
					.setNegativeButton("退出", new AuthorizeExitDialogListener(this)).create();
		}
		return super.onCreateDialog(id);
	}

	/** Takes the token from the URL the sign-in page was sent back to, stores it and closes. */
	void handleAccessToken(String url) {
		tokenHandled = true;
		String fragment = url.substring(url.indexOf("access_token"));
		for (String pair : fragment.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = pair.substring(eq + 1);
			if ("access_token".equals(key)) {
				com.tencent.d.a.a.a.a.d.saveSharePersistent(this, "ACCESS_TOKEN", value);
			} else if ("expires_in".equals(key)) {
				com.tencent.d.a.a.a.a.d.saveSharePersistent(this, "EXPIRES_IN", value);
			} else if ("openid".equals(key)) {
				com.tencent.d.a.a.a.a.d.saveSharePersistent(this, "OPEN_ID", value);
			}
		}
		setResult(1);
		finish();
	}
}
