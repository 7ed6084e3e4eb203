// Stand-in for the Sina Weibo SDK's auth.AuthInfo (obfuscated com.sina.weibo.sdk.a.b).
package com.sina.weibo.sdk.a;

import android.content.Context;

/** The app key, redirect URL and scope that a sign-in asks for. */
public class b {

	public b(Context context, String appKey, String redirectUrl, String scope) {
	}
}
