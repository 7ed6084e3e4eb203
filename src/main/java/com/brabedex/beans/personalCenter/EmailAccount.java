/*
 * One-field holder of the bound email address, with a getter and setter.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * The email binding of the account.
 */
public class EmailAccount extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
