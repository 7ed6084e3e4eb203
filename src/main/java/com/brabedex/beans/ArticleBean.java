/*
 * Carries one article as received in JSON: ids, title, links, publish time, status strings and
 * nested author, image, group and activity data. BaseBean.setJson copies each field whose exact
 * name appears as a non-null key. Scalar values arrive as Strings, while user, images, comuBrief
 * and actionMsg are built into UserBean, ImageBean[], GroupBriefBean and ActionMsgBean by the
 * matching branches there. The setters let callers build or change an instance by hand.
 */
package com.brabedex.beans;

public class ArticleBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String  id; //        数字，文章id
    private String  title; //        字符串，文章标题
    private String  url;//    字符串，访问文章的app地址
    private String  publish_time;//    数字，文章发布时间
    private String  status;
    private String object_type;
    private String articleUrl;
    private String shareUrl;
    private UserBean    user;//    嵌套对象。文章作者信息
    /**
     * Kept as a String even though the value is a count: setJson stores a JSON number through
     * getString, so 2 becomes "2".
     */
    private String  with_image;//    字符串，主图标示。=0，没有主图；>0，次数表示有几张主图
    /**
     * Built by BaseBean.initImages with one ImageBean per array element. An empty JSON array gives
     * a zero-length array; a missing or null key leaves this null.
     */
    private ImageBean[]  images;//    嵌套对象
    private GroupBriefBean  comuBrief;//    嵌套对象
    /**
     * Filled through ActionMsgBean's own setJson when the actionMsg key holds an object.
     */
    private ActionMsgBean  actionMsg;//    嵌套对象。文章动态数据
    private String tagType;
    private String des;

    
    /**
     * Returns the static constant above, 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public ActionMsgBean getActionMsg() {
        return actionMsg;
    }
    public String getArticleUrl() {
        return articleUrl;
    }
    public GroupBriefBean getComuBrief() {
        return comuBrief;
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
    public String getUrl() {
        return url;
    }
    public UserBean getUser() {
        return user;
    }
    public String getWith_image() {
        return with_image;
    }
   
    public void setActionMsg(ActionMsgBean actionMsg) {
        this.actionMsg = actionMsg;
    }
    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
    public void setComuBrief(GroupBriefBean comuBrief) {
        this.comuBrief = comuBrief;
    }
    public void setDes(String des) {
        this.des = des;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImages(ImageBean[] images) {
        this.images = images;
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
    public void setUrl(String url) {
        this.url = url;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
    public void setWith_image(String with_image) {
        this.with_image = with_image;
    }
    
    
    
}
