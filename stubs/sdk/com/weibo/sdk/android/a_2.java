// Stand-in for the old Sina Weibo SDK's Oauth2AccessToken (obfuscated com.weibo.sdk.android.a_2).
package com.weibo.sdk.android;

/** A Weibo access token and when it expires (milliseconds since 1970; 0 for unknown). */
public class a_2 {
	private String token = "";
	private long expiresTime;

	public a_2() {
	}

	/** expiresIn is in seconds from now. */
	public a_2(String token, String expiresIn) {
		this.token = token;
		expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	/** isSessionValid */
	public boolean a() {
		return token != null && token.length() > 0 && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
	}

	/** getToken */
	public String b() {
		return token;
	}

	/** setToken */
	public void c(String token) {
		this.token = token;
	}

	/** getExpiresTime */
	public long d() {
		return expiresTime;
	}

	/** setExpiresTime */
	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
