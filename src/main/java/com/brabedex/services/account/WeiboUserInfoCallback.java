/*
 * Receives the Weibo user profile and turns it into a POST to the same social bind/register
 * endpoint the QQ bind uses. The screen name and avatar come from the response, the token from
 * WeiboManager.accessToken's b(), and the expiry from the authorisation Bundle. Toasts are posted
 * as runOnUiThread tasks.
 */
package com.brabedex.services.account;

import android.os.Bundle;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoCallback implements com.weibo.sdk.android.b.h {
	final WeiboManager manager;
	final Bundle bundle;

	WeiboUserInfoCallback(WeiboManager manager, Bundle bundle) {
		this.manager = manager;
		this.bundle = bundle;
	}

	@Override
	public void a(com.weibo.sdk.android.i error) {
		// The failure is reported through WeiboUserInfoFailTask, which also dismisses the popup.
		manager.activity
				.runOnUiThread(new WeiboUserInfoFailTask(this));

	}

	@Override
	public void a(String response) {
		try {
			// The success toast is posted before parsing, so it still appears if the body then
			// fails to parse.
			manager.activity
					.runOnUiThread(new WeiboUserInfoSuccessTask(this));
			ToastUtils2.dismissPopup();
			JSONObject obj = new JSONObject(response);
			// getString throws if screen_name is absent; the catch then only prints the trace, and
			// no request is sent.
			String screen_name = obj.getString("screen_name");
			String authToken=WeiboManager.accessToken.b();
			// Read from the authorisation Bundle; it is null if the key was not supplied.
			String expires_in = bundle.getString("expires_in");
			List<NameValuePair> nvps = new LinkedList<NameValuePair>();
			NameValuePair   authToken1 = new BasicNameValuePair("auth_token",
					authToken);
			NameValuePair expires1 = new BasicNameValuePair("expires_in",
					expires_in);

			NameValuePair nickName1 = new BasicNameValuePair("nickname",
					screen_name);
			NameValuePair head_img = new BasicNameValuePair("head_img",AppUtils.getJsonString(obj, "profile_image_url"));
			// 1 marks Weibo; the QQ bind sends 2.
			NameValuePair socialType = new BasicNameValuePair("social_type", "1");
			
			// Unlike the QQ bind, any logged-in account's uid is sent whatever the activity;
			// otherwise uid is 0.
			String uid="0";
			if(AccountService.getInstance().getCurrentAccount()!=null){
				uid=AccountService.getInstance().getCurrentAccount().getUid();
			}
			nvps.add(new BasicNameValuePair("uid",uid));
			nvps.add(socialType);
			nvps.add(authToken1);
			nvps.add(expires1);
			nvps.add(head_img);
			nvps.add(nickName1);
			ApiRequest req = new ApiRequest();
			req.setType(1231);
			req.setUrl("https://api.app.example/index.php/member/social_bind_register");
			req.setParams(nvps);
			// A ClassCastException here is not a JSONException, so the catch does not stop it.
			req.setListener((ResultCallback) manager.activity);
			RequestStarter.startPostWithActivity(req, manager.activity);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
