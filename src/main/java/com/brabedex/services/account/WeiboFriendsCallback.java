/*
 * Response callback that only logs: a failure with its error text, a success as the parsed JSON. A
 * body that is not valid JSON only prints a stack trace and is otherwise ignored.
 */
package com.brabedex.services.account;

import com.brabedex.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboFriendsCallback implements com.weibo.sdk.android.b.h {

	final WeiboManager manager;

	WeiboFriendsCallback(WeiboManager manager) {
		this.manager = manager;
	}

	@Override
	public void a(com.weibo.sdk.android.i error) {
		AppLog.print("获取授权用户的信息失败！" + error.toString());
	}

	@Override
	public void a(String response) {
		try {
			JSONObject o = new JSONObject(response);
			AppLog.print("获取授权用户的好友信息="+o.toString(0));
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
