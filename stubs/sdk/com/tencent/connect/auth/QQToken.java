// Stand-in for the Tencent Open SDK's (QQ) com.tencent.connect.auth.QQToken.
package com.tencent.connect.auth;

/** The signed-in user's token and open id. */
public class QQToken {
	private String accessToken;
	private long expireTime;
	private String openId;

	public String getOpenId() {
		return openId;
	}

	/** expiresIn is in seconds from now. */
	void setAccessToken(String token, String expiresIn) {
		accessToken = token;
		expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	void setOpenId(String id) {
		openId = id;
	}

	boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expireTime;
	}
}
