/*
 * Holds the content a target points to, including id, type, title, text, images, publishing and
 * status values, links, and nested user, group-brief and action beans. Each field has a direct
 * getter and setter with no checks, and unset fields read as null.
 */
package com.brabedex.beans.personalCenter;

import com.brabedex.beans.ActionMsgBean;
import com.brabedex.beans.BaseBean;
import com.brabedex.beans.GroupBriefBean;
import com.brabedex.beans.ImageBean;
import com.brabedex.beans.UserBean;

public class TargetContentBean extends BaseBean {
	/**
	 * 目标的内容
	 */
	private static final long serialVersionUID = 1L;
	private ActionMsgBean actionMsg;
	private GroupBriefBean comuBrief;
	private String content;
	private String des;
	/**
	 * 目标id
	 */
	private String id;
	/**
	 * getImages returns the same array that setImages received, so element changes made by either
	 * side are visible to the other. imgNum is separate text, and nothing here keeps it equal to
	 * images.length.
	 */
	private ImageBean[] images;
	/**
实现动图显示图片的个数
	 * 
	 */
	private String imgNum;
	/**
	 * 类型
	 */
	private String object_type;
	/**
	 * publish_time is stored as text, with no date format enforced.
	 */
	private String publish_time;
	private String shareUrl;
	private String status;

	private String tagType;

	/**
	 * 主题
	 */
	private String title;
	/**
	 * 话题id
	 */
	private String topicId;
	/**
	 * 跳转地址
	 */
	private String url;
	private UserBean user;
	
	/**
	 * Static accessor for the serialization constant; it returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public ActionMsgBean getActionMsg() {
		return actionMsg;
	}
	public GroupBriefBean getComuBrief() {
		return comuBrief;
	}
	public String getContent() {
		return content;
	}
	public String getDes() {
		return des;
	}
	public String getId() {
		return id;
	}
	public ImageBean[] getImages() {
		return images;
	}
	public String getImgNum() {
		return imgNum;
	}
	public String getObject_type() {
		return object_type;
	}
	public String getPublish_time() {
		return publish_time;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public String getStatus() {
		return status;
	}
	public String getTagType() {
		return tagType;
	}
	public String getTitle() {
		return title;
	}
	public String getTopicId() {
		return topicId;
	}
	public String getUrl() {
		return url;
	}
	public UserBean getUser() {
		return user;
	}
	public void setActionMsg(ActionMsgBean actionMsg) {
		this.actionMsg = actionMsg;
	}
	public void setComuBrief(GroupBriefBean comuBrief) {
		this.comuBrief = comuBrief;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDes(String des) {
		this.des = des;
	}
	/**
	 * A second setter for comuBrief that writes the same field as setComuBrief, so whichever of
	 * the two is called last wins.
	 */
	public void setGroupBriefBean(GroupBriefBean comuBrief) {
		this.comuBrief = comuBrief;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages(ImageBean[] images) {
		this.images = images;
	}
	public void setImgNum(String imgNum) {
		this.imgNum = imgNum;
	}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}
	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTagType(String tagType) {
		this.tagType = tagType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUser(UserBean user) {
		this.user = user;
	}

}
