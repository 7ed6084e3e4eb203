/*
 * Holds one item of fetched content as plain fields with getters and setters, with no validation
 * or parsing. Counts, times and ids are kept as the raw String values, and author, comments,
 * images, praising users, community, group brief, action message and tags are nested beans or
 * arrays. getAuthor is the only accessor that changes state: it turns a null author into an empty
 * string.
 */
package com.brabedex.beans;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.beans.square.TagsBean;

/**
 * 对象结构
 */
public class HomeTopBean extends BaseBean{
	/**
	 * Version number for Java serialization. getSerialversionuid at the end returns the literal 1
	 * rather than this field, so a change here must be repeated there.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * These counts and times (read_times, praise_times, member_counts, imgNum, article_num,
	 * publish_time) are Strings, so any caller doing arithmetic has to parse them and handle a
	 * null or non-numeric value itself.
	 */
	private String 				author;
	private String 				content;
	private String 				icon_url;
	private String 				id;
	private String 				read_times;
	private String 				title;
	private String 				des;
	private String 				url;
	private String  			play_url;
	private String 				object_type;
	private String tagType;

	private String 				status;
	
	private String 				topic_type;
	private String 				publish_time;
	
	/**
	 * Unlike the String fields, which default to null, these two flags default to false when never
	 * set.
	 */
	private boolean 			has_fav;
	private boolean 			has_praise;
	private String 				shareUrl;
	private String 				imgNum;
	private String 				floor;  // 楼层
	private String 				length;
	private String 				introduce;
	private String 				master_name;
	private String 				master_uid;
	private String 				praise_times;
	
	private String 				html_player;
	private String 				member_counts;
	private String 				community_type;
	private String 				articleUrl;
	private String 				name;
	private String 				community_id;
	
	private String 				banner_img; // 封面图
	private String 				article_num; // 文章数
	
	
	/**
	 * Written by setGroupBriefBean but read by getComuBrief, so a rename or search must cover both
	 * names.
	 */
	private GroupBriefBean 		comuBrief;
	/**
	 * Array fields are stored and returned by reference, so a caller that changes an element
	 * changes this bean's data too.
	 */
	private CommentDataBean[] 	comments;
	private ImageBean[] 		images;
	private UserBean 			user;//用户
	private PersonalCardInfo[] 	praisers;//点赞用户
	private GroupInfoBean 		community;//社区
	private ActionMsgBean 		actionMsg;
	private TagsBean[] 			tags;//标签
	

	public ActionMsgBean getActionMsg() {
		return actionMsg;
	}

	public String getArticleUrl() {
		return articleUrl;
	}

	public String getArticle_num() {
		return article_num;
	}

	public String getAuthor() {
		// Lazily replaces a null author with "" and stores it, so later calls return the same
		// empty string. A later setAuthor(null) puts null back until the next call here.
		if (null == author) {
			author = "";
		}
		return author;
	}

	public String getBanner_img() {
		return banner_img;
	}

	public CommentDataBean[] getComments() {
		return comments;
	}

	public GroupInfoBean getCommunity() {
		return community;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public String getCommunity_type() {
		return community_type;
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

	public String getFloor() {
		return floor;
	}
	
	/**
	 * Returns the stored flag, or false if it was never set.
	 */
	public boolean getHas_fav() {
		return has_fav;
	}

	public boolean getHas_praise() {
		return has_praise;
	}

	public String getHtml_player() {
		return html_player;
	}

	public String getIcon_url() {
		return icon_url;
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

	public String getIntroduce() {
		return introduce;
	}

	public String getLength() {
		return length;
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

	public String getObject_type() {
		return object_type;
	}

	public String getPlay_url() {
		return play_url;
	}

	public String getPraise_times() {
		return praise_times;
	}

	public PersonalCardInfo[] getPraisers() {
		return praisers;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public String getRead_times() {
		return read_times;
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

	public TagsBean[] getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}


	public String getTopic_type() {
		return topic_type;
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

	public void setArticleUrl(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	public void setArticle_num(String article_num) {
		this.article_num = article_num;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBanner_img(String banner_img) {
		this.banner_img = banner_img;
	}

	public void setComments(CommentDataBean[] comments) {
		this.comments = comments;
	}

	public void setCommunity(GroupInfoBean community) {
		this.community = community;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
	}

	public void setCommunity_type(String community_type) {
		this.community_type = community_type;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public void setDes(String des) {
		this.des = des;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	/**
	 * Writes the comuBrief field read by getComuBrief. There is no setComuBrief.
	 */
	public void setGroupBriefBean(GroupBriefBean comuBrief) {
		this.comuBrief = comuBrief;

	}

	public void setHas_fav(boolean has_fav) {
		this.has_fav = has_fav;
	}

	public void setHas_praise(boolean has_praise) {
		this.has_praise = has_praise;
	}

	public void setHtml_player(String html_player) {
		this.html_player = html_player;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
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

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setLength(String length) {
		this.length = length;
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

	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public void setPraise_times(String praise_times) {
		this.praise_times = praise_times;
	}

	public void setPraisers(PersonalCardInfo[] praisers) {
		this.praisers = praisers;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public void setRead_times(String read_times) {
		this.read_times = read_times;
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

	public void setTags(TagsBean[] tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic_type(String topic_type) {
		this.topic_type = topic_type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}
   
	/**
	 * Returns 1 as a literal, the same value as serialVersionUID above.
	 */
	public static long getSerialversionuid() {
		return 1l;
	}

}
