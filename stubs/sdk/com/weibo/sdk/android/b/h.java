// Stand-in for the old Sina Weibo SDK's net.RequestListener (obfuscated com.weibo.sdk.android.b.h).
package com.weibo.sdk.android.b;

import com.weibo.sdk.android.i;

/** Gets the answer of a Weibo call. */
public interface h {
	/** onComplete, with the reply's JSON text */
	void a(String response);

	/** onError */
	void a(i error);
}
