/*
 * A plain value holder for one user's account profile: identity and contact details, login and
 * registration data, activity counters, points, level and signature. Each of its 30 properties is
 * a String with a getter and setter that read or write the field directly, with no checks,
 * defaults or conversion. Any property that was never set reads back as null. The class adds no
 * parsing of its own.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.BaseBean;

public class PersonalBaseAccount extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Counters such as this one, article_counts and fans_counts are held as text, so a caller must
	 * parse them before doing arithmetic, for example Integer.parseInt("12") gives 12. A null or
	 * "" value makes that parse throw NumberFormatException.
	 */
	private String activity_num;
	private String article_counts;
	private String attentions_counts;
	private String circles;
	private String collect_counts;
	private String collect_times;
	private String comment_times;
	private String email;
	private String fans_counts;
	private String favorite_times;
	private String imei;
	/**
	 * last_logintime and regtime keep whatever text was stored, since no date format is enforced
	 * here. Callers that parse them must use the same format as the source of the data.
	 */
	private String last_logintime;
	private String login_counts;
	private String mobile;
	private String nickname;
	private String password;
	private String regtime;
	private String regtype;
	private String reply_counts;
	private String share_times;
	private String status;
	private String tags;
	/**
	 * uid is a String, so two ids match only when their text is equal under equals; "7" and "07"
	 * count as different ids here.
	 */
	private String uid;
	/**
	 * unreceive_messages is a count kept as text, like the other counters.
	 */
	private String unreceive_messages;
	private String user_account;
	private String user_head_img;
	/**
	 * user_points and user_scores are separate properties, and setting one never updates the
	 * other.
	 */
	private String user_points;
	private String user_scores;
	private String user_signature;
	/**
	 * userlevel is text, so comparing levels as strings puts "10" before "9". Parse the values
	 * first to order them by number.
	 */
	private String userlevel;

	/**
	 * Each getter returns the stored field unchanged, or null if its setter was never called.
	 */
	public String getActivity_num() {
		return activity_num;
	}

	public String getArticle_counts() {
		return article_counts;
	}

	public String getAttentions_counts() {
		return attentions_counts;
	}

	public String getCircles() {
		return circles;
	}

	public String getCollect_counts() {
		return collect_counts;
	}

	public String getCollect_times() {
		return collect_times;
	}

	public String getComment_times() {
		return comment_times;
	}

	public String getEmail() {
		return email;
	}

	public String getFans_counts() {
		return fans_counts;
	}

	public String getFavorite_times() {
		return favorite_times;
	}

	public String getImei() {
		return imei;
	}

	public String getLast_logintime() {
		return last_logintime;
	}

	public String getLogin_counts() {
		return login_counts;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getRegtype() {
		return regtype;
	}

	public String getReply_counts() {
		return reply_counts;
	}

	public String getShare_times() {
		return share_times;
	}

	public String getStatus() {
		return status;
	}

	public String getTags() {
		return tags;
	}

	public String getUid() {
		return uid;
	}

	public String getUnreceive_messages() {
		return unreceive_messages;
	}

	public String getUser_account() {
		return user_account;
	}

	public String getUser_head_img() {
		return user_head_img;
	}

	public String getUser_points() {
		return user_points;
	}

	public String getUser_scores() {
		return user_scores;
	}

	public String getUser_signature() {
		return user_signature;
	}

	public String getUserlevel() {
		return userlevel;
	}

	/**
	 * Each setter overwrites its field with no validation. Passing null clears the value, and an
	 * empty string is stored as given.
	 */
	public void setActivity_num(String activity_num) {
		this.activity_num = activity_num;
	}

	public void setArticle_counts(String article_counts) {
		this.article_counts = article_counts;
	}

	public void setAttentions_counts(String attentions_counts) {
		this.attentions_counts = attentions_counts;
	}

	public void setCircles(String circles) {
		this.circles = circles;
	}

	public void setCollect_counts(String collect_counts) {
		this.collect_counts = collect_counts;
	}

	public void setCollect_times(String collect_times) {
		this.collect_times = collect_times;
	}

	public void setComment_times(String comment_times) {
		this.comment_times = comment_times;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFans_counts(String fans_counts) {
		this.fans_counts = fans_counts;
	}

	public void setFavorite_times(String favorite_times) {
		this.favorite_times = favorite_times;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setLast_logintime(String last_logintime) {
		this.last_logintime = last_logintime;
	}

	public void setLogin_counts(String login_counts) {
		this.login_counts = login_counts;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public void setRegtype(String regtype) {
		this.regtype = regtype;
	}

	public void setReply_counts(String reply_counts) {
		this.reply_counts = reply_counts;
	}

	public void setShare_times(String share_times) {
		this.share_times = share_times;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUnreceive_messages(String unreceive_messages) {
		this.unreceive_messages = unreceive_messages;
	}

	public void setUser_account(String user_account) {
		this.user_account = user_account;
	}

	public void setUser_head_img(String user_head_img) {
		this.user_head_img = user_head_img;
	}

	public void setUser_points(String user_points) {
		this.user_points = user_points;
	}

	public void setUser_scores(String user_scores) {
		this.user_scores = user_scores;
	}

	public void setUser_signature(String user_signature) {
		this.user_signature = user_signature;
	}

	public void setUserlevel(String userlevel) {
		this.userlevel = userlevel;
	}

}
