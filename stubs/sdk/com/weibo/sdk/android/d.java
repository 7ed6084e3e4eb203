// Stand-in for the old Sina Weibo SDK's WeiboAuthListener (obfuscated com.weibo.sdk.android.d).
package com.weibo.sdk.android;

import android.os.Bundle;

/** Told how a Weibo sign-in went. */
public interface d {
	/** onCancel */
	void a();

	/** onComplete, with access_token, expires_in and uid */
	void a(Bundle values);

	/** onError */
	void a(h error);

	/** onWeiboException */
	void a(i exception);
}
