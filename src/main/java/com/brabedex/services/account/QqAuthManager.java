/*
 * Holds the app-wide QQ SDK objects and drives QQ login, the user-info fetch, invites and two
 * share calls. The single instance is built when the class loads. Its constructor creates the SDK
 * objects and, if a saved session holds both a token and an openid, loads them back into both
 * objects. login() hands control to QqLoginListener, which calls back into fetchUserInfo(). That
 * method's QqBindListener then posts the profile to the server. The loggingIn flag is shared with
 * QqLoginListener, which clears it on cancel, error or completion.
 */
package com.brabedex.services.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.brabedex.util.AppLog;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.WeMediaApplication;

import org.json.JSONObject;

public class QqAuthManager {
	/**
	 * Guards against repeated login taps; it is package-private so QqLoginListener can reset it.
	 */
	boolean loggingIn;
	/**
	 * Static, so initSdks() reuses these objects across calls while their sessions stay valid.
	 */
	private static com.tencent.tauth.Tencent tencent;
	private static com.tencent.connect.auth.QQAuth userInfo;
	private com.tencent.connect.UserInfo userInfoCall;
	/**
	 * Created eagerly, so the constructor and its use of WeMediaApplication.appContext run on
	 * first access to this class.
	 */
	private static QqAuthManager instance = new QqAuthManager();

	public static QqAuthManager getInstance() {
		return instance;
	}

	private QqAuthManager() {
		initSdks();

		// Restores what QqSessionStore.saveSession wrote; both token and openid are required, so a
		// partial session is ignored.
		SharedPreferences qqSession = QqSessionStore
				.getSessionPrefs(WeMediaApplication.appContext);
		if (qqSession != null) {
			String token = qqSession.getString("access_token", null);
			String openid = qqSession.getString("openid", null);
			if (token != null && openid != null) {
				setAuthToken(token,openid);
			}
		}

	}

	/**
	 * Only requests the profile when the QQAuth session is valid; otherwise it returns with no
	 * popup shown. The popup is dismissed by QqBindListener on any outcome. values is the login
	 * response, which the listener needs for its openid, access_token and expires_in.
	 */
	void fetchUserInfo(final Activity activity, final JSONObject values) {
		if (userInfo != null && userInfo.isSessionValid()) {
			final QqBindListener listener = new QqBindListener(this,
					values, activity);
			ToastUtils2.showPopup(activity);
			userInfoCall = new com.tencent.connect.UserInfo(activity,
					userInfo.getQQToken());
			userInfoCall.getUserInfo(listener);
		}
	}

	public void setAuthToken(String token,String openid) {
		// Both SDK objects get the same token and openid, so either can make authorised calls.
		tencent.setAccessToken(token, "" + System.currentTimeMillis());
		tencent.setOpenId(openid);

		userInfo.setAccessToken(token, "" + System.currentTimeMillis());
		userInfo.setOpenId(WeMediaApplication.appContext, openid);
	}

	private void initSdks() {
		// Each object is recreated only when it is missing or its session is invalid, so a valid
		// session on the static objects survives.
		if (tencent == null || !tencent.isSessionValid()) {
			tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", WeMediaApplication.appContext);
		}
		if (userInfo == null || !userInfo.isSessionValid()) {
			userInfo = com.tencent.connect.auth.QQAuth.createInstance("YOUR_QQ_APP_ID",
					WeMediaApplication.appContext);
		}
	}

	public void onLoginActivityResult(Activity activity, Bundle data, com.tencent.tauth.IUiListener listener) {
		tencent.shareToQQ(activity, data, listener);
	}

	public void onShareActivityResult(Activity activity, Bundle data, com.tencent.tauth.IUiListener listener) {
		tencent.shareToQzone(activity, data, listener);
	}

	public void invite(final Activity activity) {
		// Does nothing when the SDK is not ready; the listener toasts only on success.
		if (tencent.isReady()) {
			Bundle params = new Bundle();
			params.putString("picurl",
					"http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
			params.putString("desc", "超级碉堡，进来看看报");
			params.putString("act", "进入应用");
			tencent.invite(activity, params, new QqInviteListener(this, activity));
		}
	}

	public void login(final Activity activity) {
		// A second tap while a login is pending only shows a toast, until a QqLoginListener
		// callback resets the flag.
		if (loggingIn) {
			ToastUtils2.showToast(activity, "亲，别点了，QQ正在启动...");
			return;
		}
		loggingIn = true;
		AppLog.print("======="+tencent.isSessionValid());
		// Any valid session is logged out first, so this login starts a fresh authorisation.
		if (tencent.isSessionValid())
			tencent.logout(activity);
		// The scope is one comma-separated list of requested permissions.
		tencent.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", new QqLoginListener(this, activity));
	}

}
