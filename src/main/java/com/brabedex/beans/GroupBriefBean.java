/*
 * Holds a group's id, title and type strings. BaseBean.setJson builds one through this class's own
 * setJson whenever a parent's comuBrief field finds a non-null key.
 */
package com.brabedex.beans;

public class GroupBriefBean extends BaseBean {
	private String commId;
	private String title;
	private String type;

	public String getCommId() {
		return commId;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setCommId(String commId) {
		this.commId = commId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
