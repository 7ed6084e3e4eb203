// Stand-in for the Tencent Open SDK's (QQ) com.tencent.connect.auth.QQAuth.
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the QQ token of one app id. One instance an app id, so a login through Tencent is seen by
 * the QQAuth the app keeps for user info.
 */
public class QQAuth {
	private static final Map<String, QQAuth> instances = new HashMap<String, QQAuth>();
	private final QQToken token = new QQToken();

	public static QQAuth createInstance(String appId, Context context) {
		if (!instances.containsKey(appId)) {
			instances.put(appId, new QQAuth());
		}
		return instances.get(appId);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(Context context, String openId) {
		token.setOpenId(openId);
	}

	public QQToken getQQToken() {
		return token;
	}
}
