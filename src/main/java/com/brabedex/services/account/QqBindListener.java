/*
 * Receives the QQ profile requested by QqAuthManager.fetchUserInfo and turns it into a POST to the
 * social bind/register endpoint. It merges two sources: the profile response supplies the avatar
 * and nickname, and the earlier login response (userJson) supplies the openid, access token and
 * expiry. The server reply goes to the activity, which must implement ResultCallback.
 */
package com.brabedex.services.account;

import android.app.Activity;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalBindAccountActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class QqBindListener implements com.tencent.tauth.IUiListener {
	final QqAuthManager manager;
	final JSONObject userJson;
	final Activity activity;

	QqBindListener(QqAuthManager authManager, JSONObject json,
			Activity activity) {
		manager = authManager;
		userJson = json;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		ToastUtils2.dismissPopup();
	}

	@Override
	public void onError(com.tencent.tauth.UiError info) {
		ToastUtils2.dismissPopup();
	}

	@Override
	public void onComplete(Object response) {
		ToastUtils2.dismissPopup();
		// The cast assumes the SDK delivers a JSONObject.
		JSONObject json = (JSONObject) response;
		List<NameValuePair> nvps = new LinkedList<NameValuePair>();
		NameValuePair head_img = new BasicNameValuePair("head_img",
				AppUtils.getJsonString(json, "figureurl_qq_1"));
		// Mind the mapping: auth_token carries the openid, and old_auth_token carries the access
		// token.
		NameValuePair authToken = new BasicNameValuePair("auth_token",
				AppUtils.getJsonString(userJson, "openid"));
		NameValuePair oldAuthToken = new BasicNameValuePair(
				"old_auth_token", AppUtils.getJsonString(userJson,
						"access_token"));
		NameValuePair expires = new BasicNameValuePair("expires_in",
				AppUtils.getJsonString(userJson, "expires_in"));
		NameValuePair nickName = new BasicNameValuePair("nickname",
				AppUtils.getJsonString(json, "nickname"));
		// 2 marks QQ; the Weibo bind sends 1 to the same URL.
		NameValuePair socialType = new BasicNameValuePair("social_type", "2");
		// uid stays 0 unless the caller is PersonalBindAccountActivity and an account is logged
		// in. In that case the QQ account binds to that user.
		String uid="0";
		if(activity instanceof PersonalBindAccountActivity&&AccountService.getInstance().getCurrentAccount()!=null){//个人中心始终使用当前用户
			uid=AccountService.getInstance().getCurrentAccount().getUid();
		}
		nvps.add(new BasicNameValuePair("uid", uid));
		nvps.add(socialType);
		nvps.add(head_img);
		nvps.add(authToken);
		nvps.add(expires);
		nvps.add(nickName);
		nvps.add(oldAuthToken);
		ApiRequest req = new ApiRequest();
		// Request type 1211; the Weibo bind uses 1231.
		req.setType(1211);
		req.setUrl("https://api.app.example/index.php/member/social_bind_register");
		req.setParams(nvps);
		// Throws ClassCastException if the activity does not implement ResultCallback.
		req.setListener((ResultCallback) activity);
		RequestStarter.startPostWithActivity(req, activity);

	}

};
