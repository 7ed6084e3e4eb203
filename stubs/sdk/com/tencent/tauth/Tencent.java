// Stand-in for the Tencent Open SDK's (QQ) com.tencent.tauth.Tencent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ sign-in and sharing. There is no QQ here: a login answers with the identity that a test or
 * the run gave to signInAs, else it is cancelled; shares and invites are kept in the lists below
 * and answered as done. Answers come later on the main thread, as QQ's do.
 */
public class Tencent {
	/** The login answer ({"openid", "access_token", "expires_in"}), or null: logins are cancelled. */
	private static JSONObject identity;
	public static final List<Bundle> sharedToQQ = new ArrayList<Bundle>();
	public static final List<Bundle> sharedToQzone = new ArrayList<Bundle>();
	public static final List<Bundle> invites = new ArrayList<Bundle>();

	private final QQAuth qqAuth;
	private final Context context;

	private Tencent(QQAuth qqAuth, Context context) {
		this.qqAuth = qqAuth;
		this.context = context;
	}

	public static void signInAs(JSONObject loginResponse) {
		identity = loginResponse;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context), context);
	}

	public boolean isSessionValid() {
		return qqAuth.isSessionValid();
	}

	public boolean isReady() {
		return isSessionValid() && qqAuth.getQQToken().getOpenId() != null;
	}

	public void setAccessToken(String token, String expiresIn) {
		qqAuth.setAccessToken(token, expiresIn);
	}

	public void setOpenId(String openId) {
		qqAuth.setOpenId(context, openId);
	}

	/**
	 * Activity and scope are ignored here; the real SDK opens QQ or a web page to grant the scope.
	 */
	public int login(Activity activity, String scope, final IUiListener listener) {
		final JSONObject response = identity;
		if (response != null) {
			setAccessToken(response.optString("access_token"), response.optString("expires_in"));
			setOpenId(response.optString("openid"));
		}
		answer(new Runnable() {
			@Override
			public void run() {
				if (response != null) {
					listener.onComplete(response);
				} else {
					listener.onCancel();
				}
			}
		});
		return 0;
	}

	public void logout(Context context) {
		qqAuth.setAccessToken(null, "0");
		qqAuth.setOpenId(context, null);
	}

	/**
	 * Nothing opens here and every share completes, unlike QQ.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		sharedToQQ.add(new Bundle(params));
		done(listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		sharedToQzone.add(new Bundle(params));
		done(listener);
	}

	public int invite(Activity activity, Bundle params, IUiListener listener) {
		invites.add(new Bundle(params));
		done(listener);
		return 0;
	}

	private static void done(final IUiListener listener) {
		answer(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new JSONObject());
			}
		});
	}

	private static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
