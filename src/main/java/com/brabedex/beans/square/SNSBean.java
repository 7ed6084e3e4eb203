/*
 * Holder of one social account entry. name, icon and url have getters and setters, while id and
 * type are write-only because the class has no getter for them.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One social account of a group in the SNS list.
 */
public class SNSBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String icon;
	private int type;
	private String url;

	public void setId(int id) {
		this.id = id;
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

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
