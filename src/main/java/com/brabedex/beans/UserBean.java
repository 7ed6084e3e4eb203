package com.brabedex.beans;

/**
 * A user as nested in replies (user, to_user, friend).
 */
public class UserBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * userId and icon have no setters; only name can be changed.
	 */
	private String userId;
	private String name;
	private String icon;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}
}
