/*
 * Holds one notification reply: reply text, date, content, image URL and an int id. It does not
 * extend BaseBean, and it can only be created through its five-argument constructor.
 */
package com.brabedex.beans;

public class NotificationReplyInfo {

	String mReply;
	String mDate;
	String mContent;
	String imgUrl;
	int id;
	
	

	
	
	/**
	 * Sets all five fields at once. With no no-arg constructor, every instance starts with values
	 * the caller supplies, and those may be null.
	 */
	public NotificationReplyInfo(String mReply, String mDate, String mContent,
			String imgUrl,int id) {
		super();
		this.mReply = mReply;
		this.mDate = mDate;
		this.mContent = mContent;
		this.imgUrl = imgUrl;
		this.id = id;
	}



	public int getId() {
		return id;
	}



	public void setId(int id) {
		this.id = id;
	}



	public String getImgUrl() {
		return imgUrl;
	}



	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}



	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmDate() {
		return mDate;
	}

	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

	public String getmReply() {
		return mReply;
	}

	public void setmReply(String mReply) {
		this.mReply = mReply;
	}

}
