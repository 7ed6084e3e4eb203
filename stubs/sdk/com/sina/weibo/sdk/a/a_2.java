// Stand-in for the Sina Weibo SDK's auth.Oauth2AccessToken (obfuscated com.sina.weibo.sdk.a.a_2).
package com.sina.weibo.sdk.a;

import android.os.Bundle;

/** A Weibo user's id, access token and when it expires (milliseconds since 1970). */
public class a_2 {
	private String uid = "";
	private String token = "";
	private long expiresTime;

	/** parseAccessToken: from uid, access_token and expires_in (seconds from now) */
	public static a_2 a(Bundle values) {
		a_2 accessToken = new a_2();
		accessToken.a(values.getString("uid"));
		accessToken.b(values.getString("access_token"));
		String expiresIn = values.getString("expires_in");
		if (expiresIn != null && expiresIn.length() > 0) {
			accessToken.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
		return accessToken;
	}

	/** isSessionValid */
	public boolean a() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	/** getUid */
	public String b() {
		return uid;
	}

	/** getToken */
	public String c() {
		return token;
	}

	/** getExpiresTime */
	public long d() {
		return expiresTime;
	}

	/** setUid */
	public void a(String uid) {
		this.uid = uid;
	}

	/** setToken */
	public void b(String token) {
		this.token = token;
	}

	/** setExpiresTime */
	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
