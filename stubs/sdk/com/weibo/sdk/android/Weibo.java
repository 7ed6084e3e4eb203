// Stand-in for the old Sina Weibo SDK's com.weibo.sdk.android.Weibo (the OAuth sign-in entry).
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Signs in to Sina Weibo through its OAuth page. There is no Weibo here: a sign-in answers, later
 * on the main thread, with the identity that a test or the run gave to signInAs (access_token,
 * expires_in, uid), else it is cancelled.
 */
public class Weibo {
	private static Weibo instance;
	private static Bundle identity;

	private Weibo() {
	}

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public static void signInAs(Bundle values) {
		identity = values;
	}

	/** anthorize (so spelt in the SDK) */
	public void anthorize(Context context, final d listener) {
		final Bundle values = identity != null ? new Bundle(identity) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (values != null) {
					listener.a(values);
				} else {
					listener.a();
				}
			}
		});
	}
}
