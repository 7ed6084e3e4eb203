/*
 * Holder of one group. id is write-only, name and icon are readable and writable, and sns is a raw
 * List, so callers must cast its elements themselves.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;
import java.util.List;

/**
 * A group of the SNS list with its accounts.
 */
public class SNSDataBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int id;
	private String name;
	private String icon;
	private List sns;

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

	public List getSns() {
		return sns;
	}

	public void setSns(List sns) {
		this.sns = sns;
	}
}
