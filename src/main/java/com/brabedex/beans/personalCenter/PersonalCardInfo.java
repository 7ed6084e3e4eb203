/*
 * A compact user profile card holding uid, nickname, signature, two image fields and
 * follow-related values. All of them are Strings behind direct getters and setters with no checks.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

public class PersonalCardInfo extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * flower_number, followed and following are text, so any numeric use needs parsing first.
	 */
	private String flower_number;
	private String followed;
	private String following;
	/**
	 * head_image and user_head_img are independent fields. Setting one leaves the other null, so a
	 * reader may need to check both.
	 */
	private String head_image;
	private String nickname;
	private String uid;
	private String user_head_img;
	private String user_signature;

	public String getFlower_number() {
		return flower_number;
	}

	public String getFollowed() {
		return followed;
	}

	public String getFollowing() {
		return following;
	}

	public String getHead_image() {
		return head_image;
	}

	public String getNickname() {
		return nickname;
	}

	public String getUid() {
		return uid;
	}

	public String getUser_head_img() {
		return user_head_img;
	}

	public String getUser_signature() {
		return user_signature;
	}

	public void setFlower_number(String flower_number) {
		this.flower_number = flower_number;
	}

	public void setFollowed(String followed) {
		this.followed = followed;
	}

	public void setFollowing(String following) {
		this.following = following;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUser_head_img(String user_head_img) {
		this.user_head_img = user_head_img;
	}

	public void setUser_signature(String user_signature) {
		this.user_signature = user_signature;
	}

	

}
