// Stand-in for the Tencent Open SDK's (QQ) com.tencent.connect.UserInfo.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * Reads the signed-in QQ user's profile. There is no QQ here: the answer is the profile that a
 * test or the run gave to setProfile ({"nickname", "figureurl_qq_1"...}) for a token with an open
 * id, else the call is cancelled.
 */
public class UserInfo {
	private static JSONObject profile;
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public static void setProfile(JSONObject userInfo) {
		profile = userInfo;
	}

	public void getUserInfo(final IUiListener listener) {
		final JSONObject answer = token.getOpenId() != null ? profile : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (answer != null) {
					listener.onComplete(answer);
				} else {
					listener.onCancel();
				}
			}
		});
	}
}
