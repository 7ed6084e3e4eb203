// Stand-in for the old Sina Weibo SDK's WeiboParameters (obfuscated com.weibo.sdk.android.j).
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a Weibo call, in the order added. */
public class j {
	public final Map<String, String> values = new LinkedHashMap<String, String>();

	/** add */
	public void a(String key, String value) {
		values.put(key, value);
	}

	/** add */
	public void a(String key, int value) {
		values.put(key, String.valueOf(value));
	}
}
