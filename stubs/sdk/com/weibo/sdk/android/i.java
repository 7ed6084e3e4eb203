// Stand-in for the old Sina Weibo SDK's WeiboException (obfuscated com.weibo.sdk.android.i).
package com.weibo.sdk.android;

/** A failed Weibo call and its status code. */
public class i extends Exception {
	private final int statusCode;

	public i(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	/** getStatusCode */
	public int a() {
		return statusCode;
	}
}
