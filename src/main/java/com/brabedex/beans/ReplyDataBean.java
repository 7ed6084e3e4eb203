/*
 * Holds one reply: its author (user), the user replied to (to_user), its text, status and time,
 * and the article, comment and reply ids that place it in a thread. Every field is set and read
 * only through plain accessors.
 */
package com.brabedex.beans;

/** 
 * @className: ReplyDataBean.java 
 */
public class ReplyDataBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private UserBean user;
	/**
	 * to_user is a second UserBean, separate from user. The two can be set independently.
	 */
	private UserBean to_user;
	private String content;
	private String status;
	private String add_time;
	/**
	 * The three ids are Strings, and nothing here checks whether they agree with each other.
	 */
	private String article_id;
	private String comment_id;
	private String reply_id;

	public String getAdd_time() {
		return add_time;
	}

	public String getArticle_id() {
		return article_id;
	}

	public String getComment_id() {
		return comment_id;
	}

	public String getContent() {
		return content;
	}

	public String getReply_id() {
		return reply_id;
	}

	public String getStatus() {
		return status;
	}

	public UserBean getTo_user() {
		return to_user;
	}

	public UserBean getUser() {
		return user;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTo_user(UserBean to_user) {
		this.to_user = to_user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

}
