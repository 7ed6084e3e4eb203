/*
 * Holds unread counters (fans, letter, notify) plus an id and object_type. All are Strings with
 * direct accessors.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

public class UnreadInfoBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * 新 关注的人
	 */
	private String fans;
	private String id;
	/**
	 * 未读私信
	 */
	private String letter;
	/**
	 * 未处理消息
	 */
	private String notify;
	/**
	 * 消息类型
	 */
	private String object_type;

	/**
	 * The counters are text, so parse them before adding them up; otherwise "3" and "2"
	 * concatenate to "32".
	 */
	public String getFans() {
		return fans;
	}

	public String getId() {
		return id;
	}

	public String getLetter() {
		return letter;
	}

	public String getNotify() {
		return notify;
	}

	public String getObject_type() {
		return object_type;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}

}
