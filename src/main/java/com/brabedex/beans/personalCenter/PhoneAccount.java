package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

/**
 * The phone binding of the account.
 */
public class PhoneAccount extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * There is no setter, so mobile can only be read here.
	 */
	private String mobile;

	public String getMobile() {
		return mobile;
	}
}
