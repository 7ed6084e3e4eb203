/*
 * Holds one entry of a list of items: id, names, a directory name, per-platform values for iOS and
 * Android, a resource URL, a share logo, a version, media ids, status, timestamps, a description
 * and a selection flag. Every member is a plain getter or setter with no checks.
 */
package com.brabedex.beans;

public class StarListBean extends BaseBean {
	/**
	 * All fields except selectFlag are Strings and stay null until set. That includes version and
	 * the timestamps, so comparing or ordering them means parsing first.
	 */
	private String id;
	private String name;
	private String star_name;
	private String dir_name;
	/**
	 * ios and android are separate fields, so reading one platform's value never falls back to the
	 * other.
	 */
	private String ios;
	private String android;
	private String res_url;
	private String share_logo;
	/**
	 * A String, unlike ScreenSplash's int version, so a numeric comparison needs parsing and a
	 * null check.
	 */
	private String version;
	/**
	 * Kept as one String. Any splitting into separate ids is left to callers.
	 */
	private String media_ids;
	private String status;
	private String add_time;
	private String update_time;
	private String description;
	/**
	 * The only boolean field. It defaults to false and is read through isSelectFlag rather than a
	 * get-prefixed method.
	 */
	private boolean selectFlag;
	public String getAdd_time() {
		return add_time;
	}
	public String getAndroid() {
		return android;
	}
	public String getDescription() {
		return description;
	}
	public String getDir_name() {
		return dir_name;
	}
	public String getId() {
		return id;
	}
	public String getIos() {
		return ios;
	}
	public String getMedia_ids() {
		return media_ids;
	}
	public String getName() {
		return name;
	}
	public String getRes_url() {
		return res_url;
	}
	public String getShare_logo() {
		return share_logo;
	}
	public String getStar_name() {
		return star_name;
	}
	public String getStatus() {
		return status;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public String getVersion() {
		return version;
	}
	public boolean isSelectFlag() {
		return selectFlag;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAndroid(String android) {
		this.android = android;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDir_name(String dir_name) {
		this.dir_name = dir_name;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIos(String ios) {
		this.ios = ios;
	}
	public void setMedia_ids(String media_ids) {
		this.media_ids = media_ids;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRes_url(String res_url) {
		this.res_url = res_url;
	}
	public void setSelectFlag(boolean selectFlag) {
		this.selectFlag = selectFlag;
	}
	public void setShare_logo(String share_logo) {
		this.share_logo = share_logo;
	}
	public void setStar_name(String star_name) {
		this.star_name = star_name;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
