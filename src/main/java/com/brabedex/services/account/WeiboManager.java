/*
 * Wraps Weibo sign-in and a few Weibo API calls behind one shared instance, and registers a Weibo
 * login with the app's own server. getInstance lazily loads the stored token into the static
 * accessToken, which the Weibo requests read for their uid and access_token values. initAuth or
 * authorize must run first, because they store the Activity that bindWeiboAccount later uses as
 * host and result listener. Requests run asynchronously, and their results reach the listener
 * passed in.
 */
package com.brabedex.services.account;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeiboManager extends BaseService {

	/**
	 * Shared by all callers; it stays null until getInstance finds a stored token or other code
	 * assigns it.
	 */
	public static com.sina.weibo.sdk.a.a_2 accessToken;

	private com.sina.weibo.sdk.a.b authInfo;
	public com.sina.weibo.sdk.a.a.a_2 ssoHandler;

	private static WeiboManager instance = new WeiboManager();
	Activity activity;
	boolean authInProgress;
	com.weibo.sdk.android.b.h requestListener = new WeiboFriendsCallback(this);

	/**
	 * Reloads from WeiboTokenStore only while the token is null, so a token that has been set is
	 * kept.
	 */
	public static WeiboManager getInstance() {
		if (accessToken == null) {
			accessToken = WeiboTokenStore
					.loadToken(WeMediaApplication.appContext);
		}
		return instance;
	}

	private WeiboManager() {
	}

	/**
	 * The bundle is handed on to WeiboUserInfoCallback along with the response; a null accessToken
	 * throws here.
	 */
	void requestUserInfo(Bundle values) {
		com.weibo.sdk.android.j params = new com.weibo.sdk.android.j();
		params.a("source", "YOUR_WEIBO_APP_KEY");
		params.a("uid", accessToken.b());
		params.a("access_token", accessToken.c());
		com.weibo.sdk.android.b.a_2.a(
				"https://api.weibo.com/2/users/show.json", params, "GET",
				new WeiboUserInfoCallback(this, values));
	}

	/**
	 * Posts the bundle's nickname, avatar and expiry to the app's social bind endpoint; auth_token
	 * is filled from the bundle's "uid" key. activity must be set and must implement
	 * ResultCallback, otherwise the cast fails and the exception is only printed.
	 */
	final void bindWeiboAccount(Bundle values) {
		try {
			NameValuePair nvp = null;
			String screen_name = values
					.getString("com.sina.weibo.intent.extra.NICK_NAME");
			byte[] weibo_poto = values
					.getByteArray("com.sina.weibo.intent.extra.USER_ICON");
			String authToken = values.getString("uid");
			String expires_in = values.getString("expires_in");
			List<NameValuePair> nvps = new LinkedList<NameValuePair>();
			// The avatar is sent only when the bundle carries icon bytes.
			if (weibo_poto != null) {
				nvp = new BasicNameValuePair("avatar",
						Base64.encodeToString(weibo_poto, Base64.DEFAULT));
				nvps.add(nvp);
			}
			NameValuePair authToken1 = new BasicNameValuePair("auth_token",
					authToken);
			NameValuePair expires1 = new BasicNameValuePair("expires_in",
					expires_in);
			NameValuePair nickName1 = new BasicNameValuePair("nickname",
					screen_name);

			NameValuePair socialType = new BasicNameValuePair("social_type", "1");
			// Falls back to "0" when no account is logged in, so the uid field is always sent.
			String uid="0";
			if(AccountService.getInstance().getCurrentAccount()!=null){
				uid=AccountService.getInstance().getCurrentAccount().getUid();
			}
			nvps.add(new BasicNameValuePair("uid",uid));
			nvps.add(socialType);
			nvps.add(authToken1);
			nvps.add(expires1);
			nvps.add(nickName1);
			ApiRequest req = new ApiRequest();
			req.setType(1231);
			req.setUrl("https://api.app.example/index.php/member/social_bind_register");
			req.setParams(nvps);
			req.setListener((ResultCallback) activity);
			RequestStarter.startPostWithActivity(req, activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests one page of up to 50 followers from cursor, and results reach only the listener.
	 * Returns a new empty list when the request is sent; otherwise it returns null after a toast
	 * asking the user to authorize Weibo first.
	 */
	public LinkedList fetchFollowers(com.weibo.sdk.android.b.h listener,
			int cursor) {
		LinkedList users = null;
		if (accessToken != null && accessToken.a()) {
			users = new LinkedList();
			com.weibo.sdk.android.j params = new com.weibo.sdk.android.j();
			params.a("source", "YOUR_WEIBO_APP_KEY");
			params.a("uid", accessToken.b());
			params.a("access_token", accessToken.c());
			params.a("cursor", cursor);
			params.a("count", 50);
			com.weibo.sdk.android.b.a_2.a(
					"https://api.weibo.com/2/friendships/followers.json",
					params, "GET", listener);
		} else {
			Toast.makeText(WeMediaApplication.appContext, "请先进行新浪微博授权",
					Toast.LENGTH_SHORT).show();
		}
		return users;
	}

	/**
	 * Builds the SSO handler with a WeiboLoginListener without checking or setting authInProgress.
	 */
	public void initAuth(final Activity activity) {
		this.activity = activity;
		authInfo = new com.sina.weibo.sdk.a.b(activity,
				"YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new com.sina.weibo.sdk.a.a.a_2(activity, authInfo);
		ssoHandler.a(new WeiboLoginListener(this));
	}

	public void authorize(final Activity activity, final boolean onlyAuthorize) {
		// Repeat taps while a sign-in is running only show a toast; the flag is set after the
		// handler is built.
		if (authInProgress) {
			ToastUtils2.showToast(activity, "亲，别点了，微博正在启动...");
			return;
		}
		this.activity = activity;
		authInfo = new com.sina.weibo.sdk.a.b(activity,
				"YOUR_WEIBO_APP_KEY", "http://www.redirect.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new com.sina.weibo.sdk.a.a.a_2(activity, authInfo);
		authInProgress = true;

		ssoHandler
				.a(new WeiboAuthListener(this, onlyAuthorize));
	}

	public void sendWeiboMessage(String name, String title, String url, com.weibo.sdk.android.b.h listener) {
		try {
			if (accessToken == null) {
				Toast.makeText(WeMediaApplication.appContext, "请先进行新浪微博授权",
						Toast.LENGTH_SHORT).show();
				return;
			}

			com.weibo.sdk.android.j params = new com.weibo.sdk.android.j();
			params.a("source", "YOUR_WEIBO_APP_KEY");
			params.a("access_token", accessToken.c());
			params.a("pic", StoragePaths.imageDir + "diaobao_test.png");
			params.a("status",
					URLEncoder.encode(SocialManager.getInstance().buildShareText(
							title , url, 5)
							+ "@" + name, "UTF-8"));
			com.weibo.sdk.android.b.a_2.a(
					"https://upload.api.weibo.com/2/statuses/upload.json",
					params, "POST", listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
