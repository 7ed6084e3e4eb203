/*
 * Adds action_time and type to the dynamic record. The inherited setJson fills them from keys with
 * the same names, storing numbers or strings as text.
 */
package com.brabedex.beans.personalCenter;

public class PersonalSocialBean extends PersonalDynamicBean {

	private static final long serialVersionUID = 1L;
	private String action_time;
	private String type;

	public String getAction_time() {
		return action_time;
	}

	public String getType() {
		return type;
	}

	public void setAction_time(String action_time) {
		this.action_time = action_time;
	}

	public void setType(String type) {
		this.type = type;
	}
}
