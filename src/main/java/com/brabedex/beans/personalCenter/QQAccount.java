/*
 * Exposes the QQ nickname and auth token through getters only; nothing in this class assigns
 * either field.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * The QQ binding, as social_bind_register replies it.
 */
public class QQAccount extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String nickname;
	private String auth_token;

	public String getNickname() {
		return nickname;
	}

	public String getAuth_token() {
		return auth_token;
	}
}
