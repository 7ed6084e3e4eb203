/*
 * Groups a piece of user text with a group id and a list of media for one posting. The media list
 * has no element type.
 */
package com.brabedex.beans;

import java.util.List;

/** 
 * @className: UGCDataBean.java 
 */
public class UGCDataBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String text;
	private String groupID;
	/**
	 * Raw List, so the compiler checks no element type and callers cast each element they read.
	 */
	private List medias;

	public String getGroupID() {
		return groupID;
	}

	public List getMedias() {
		return medias;
	}

	public String getText() {
		return text;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public void setMedias(List medias) {
		this.medias = medias;
	}

	public void setText(String text) {
		this.text = text;
	}

}
