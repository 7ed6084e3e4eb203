// Stand-in for the Sina Weibo SDK's auth.sso.SsoHandler (obfuscated com.sina.weibo.sdk.a.a.a_2).
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.a.d;

/**
 * Signs in through the Weibo client. There is no Weibo client here: a sign-in answers, later on
 * the main thread, with the identity that a test or the run gave to signInAs (uid, access_token,
 * expires_in...), else it is cancelled.
 */
public class a_2 {
	private static Bundle identity;

	public a_2(Activity activity, b authInfo) {
	}

	public static void signInAs(Bundle values) {
		identity = values;
	}

	/** authorize */
	public void a(final d listener) {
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

	/**
	 * Hands the Weibo client's sign-in result, which the activity got, to the listener. No client
	 * is started here (authorize answers itself), so no result ever comes back for it.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
