package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

/**
 * One entry of the square grid: type picks the screen it opens.
 */
public class SquareBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * type is text, so compare it with equals, not ==.
	 */
	private String type;
	private String url;
	private String name;
	private String icon;

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
