/*
 * Receives the result of QqAuthManager.login. On success it starts the profile fetch and then
 * stores the token, openid and expiry through QqSessionStore. On cancel or error it shows a toast
 * and dismisses the popup. All three outcomes clear the manager's loggingIn flag so login can be
 * tried again.
 */
package com.brabedex.services.account;

import android.app.Activity;

import com.brabedex.util.AppLog;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.WeMediaApplication;

import org.json.JSONObject;

class QqLoginListener implements com.tencent.tauth.IUiListener {
	final QqAuthManager manager;
	final Activity activity;

	QqLoginListener(QqAuthManager authManager, Activity activity) {
		manager = authManager;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtils2.showToast(activity, "取消登录");
		ToastUtils2.dismissPopup();
		manager.loggingIn = false;
	}

	@Override
	public void onError(com.tencent.tauth.UiError info) {
		ToastUtils2.showToast(activity, "QQ登录异常:" + info.errorMessage);
		ToastUtils2.dismissPopup();
		manager.loggingIn = false;
	}

	@Override
	public void onComplete(Object response) {
		// the response carries the access token, so only its arrival is logged
		AppLog.print("response received");
		// The response is cast to JSONObject, and fetchUserInfo starts before the session is
		// saved.
		onAuthorized((JSONObject) response);
		QqSessionStore.saveSession(WeMediaApplication.appContext,
				(JSONObject) response);
		manager.loggingIn = false;
	}

	/**
	 * Protected, so a subclass can change what follows authorisation.
	 */
	protected void onAuthorized(JSONObject json) {
		ToastUtils2.showToast(activity, "QQ授权成功，正在获取用户信息");
		manager.fetchUserInfo(activity, json);
	}

};
