// Stand-in for the Sina Weibo SDK's auth.WeiboAuthListener (obfuscated com.sina.weibo.sdk.a.d).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

/** Told how a Weibo sign-in went. */
public interface d {
	/** onCancel */
	void a();

	/** onComplete, with uid, access_token, expires_in (and the user's nick name from the client) */
	void a(Bundle values);

	/** onWeiboException */
	void a(com.sina.weibo.sdk.b.c exception);
}
