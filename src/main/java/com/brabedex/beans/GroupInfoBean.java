/*
 * Holds one group's ids, name, type, owner details, member count, introduction, images and publish
 * status, all as Strings. BaseBean.setJson fills it for a parent's community key and for each
 * element of a result array through initResult.
 */
package com.brabedex.beans;

public class GroupInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String community_id;
	private String name;
	private String community_type;
	private String uid;
	private String icon_url;
	private String master_uid;
	private String master_icon_url;
	private String master_name;
	/**
	 * Kept as a String, so any arithmetic on it needs the caller to parse it first.
	 */
	private String member_counts;
	private String introduce;
	private String id;
	private String banner_img;
	/**
	 * Starts as "0". setJson replaces it only when the JSON has a non-null status key, so an
	 * absent key leaves "0", and a JSON number 1 is stored as "1".
	 */
	private String status = "0";// 社区是否发布(保存在本地后，网络请求时会用到)。 0表示未发布到后台，1表示发布到后台

	public String getBanner_img() {
		return banner_img;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public String getCommunity_type() {
		return community_type;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public String getId() {
		return id;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getMaster_icon_url() {
		return master_icon_url;
	}

	public String getMaster_name() {
		return master_name;
	}

	public String getMaster_uid() {
		return master_uid;
	}

	public String getMember_counts() {
		return member_counts;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public String getUid() {
		return uid;
	}

	public void setBanner_img(String banner_img) {
		this.banner_img = banner_img;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public void setCommunity_type(String community_type) {
		this.community_type = community_type;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setMaster_icon_url(String master_icon_url) {
		this.master_icon_url = master_icon_url;
	}

	public void setMaster_name(String master_name) {
		this.master_name = master_name;
	}

	public void setMaster_uid(String master_uid) {
		this.master_uid = master_uid;
	}

	public void setMember_counts(String member_counts) {
		this.member_counts = member_counts;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Accepts any string and checks no values, so keeping to "0" or "1" is up to callers.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
