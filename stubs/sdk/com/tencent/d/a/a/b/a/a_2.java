// Stand-in for the Tencent Weibo SDK's component.sso.AuthHelper (obfuscated com.tencent.d.a.a.b.a.a_2).
package com.tencent.d.a.a.b.a;

import android.content.Context;

/**
 * Signs in through the Tencent Weibo client. No such client is installed here, so auth tells the
 * registered listener so, as the SDK does; the app then opens the Authorize screen.
 */
public class a_2 {
	private static OnAuthListener listener;

	/** register */
	public static void a(Context context, long appId, String appSecret, OnAuthListener authListener) {
		listener = authListener;
	}

	/** auth */
	public static boolean a(Context context, String userName) {
		if (listener != null) {
			listener.onWeiBoNotInstalled();
		}
		return false;
	}
}
