/*
 * Holds one article item in public fields: ids, title, links, times, content, author, group,
 * images, activity counters and flower-giver data. BaseBean.setJson fills a field only when the
 * JSON has a non-null key with exactly its name. The user, comuBrief, images, actionMsg and
 * presenters keys become nested beans, arrays or lists, and other values are copied as Strings or
 * booleans. Because the fields are public, they can also be read and written without the
 * accessors.
 */
package com.brabedex.beans;

import java.util.List;

public class ArticleItem extends BaseBean{
    private static final long serialVersionUID = 4591669000122671241L;
    public String id;//   number    文章ID
    /**
     * Starts as an empty string, as does addTime, so both read "" rather than null when the key is
     * missing or JSON null, because setJson then leaves the field alone.
     */
    public String title ="";//    文章题目
    public String  url;//       string[u]    访问文章的URL
    public String addTime="";//    String    文章推送的时间（多数来自RSS源的文章是推送时间，社区帖子是接收时间）
    public String publish_time;//    String    文章的原本发布时间 （多数来自RSS源的文章是推送时间，社区帖子是接收时间）
    public String content;//    String    文章内容，可能包含<br>html代码
    public UserBean   user;
    public GroupBriefBean comuBrief;
    /**
     * Filled only from a key spelled withImage, since setJson matches the field name exactly.
     */
    public String withImage;
    public ImageBean[] images;//Array[Object]*       文章带的图片
    public String shareUrl;//    string        要分享的url
    public String articleUrl;//    string[u]    在APP里分享的页面
    public ActionMsgBean actionMsg;
    public String flower_number;
    /**
     * Raw List that setJson fills through initFlowerInfo, with one PersonalCardInfo per array
     * element in array order.
     */
    public List presenters;
    /**
     * Set only from a JSON boolean. A number or string under has_fav is turned into text, and
     * Field.set then throws, which ends setJson's loop and leaves the later fields unset.
     */
    public boolean has_fav;
    public String presenter_num;



    public ActionMsgBean getActionMsg() {
        return actionMsg;
    }
    public String getAddTime() {
        return addTime;
    }
    public String getArticleUrl() {
        return articleUrl;
    }
    public GroupBriefBean getComuBrief() {
        return comuBrief;
    }
    public String getContent() {
        return content;
    }
    public String getFlower_number() {
        return flower_number;
    }
    public boolean getHas_fav() {
        return has_fav;
    }
    public String getId() {
        return id;
    }
    public ImageBean[] getImages() {
        return images;
    }
    public String getPresenter_num() {
        return presenter_num;
    }
    public List getPresenters() {
        return presenters;
    }
    public String getPublish_time() {
        return publish_time;
    }
    public String getShareUrl() {
        return shareUrl;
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
    public String getWithImage() {
        return withImage;
    }
    public void setActionMsg(ActionMsgBean actionMsg) {
        this.actionMsg = actionMsg;
    }
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }
    public void setComuBrief(GroupBriefBean comuBrief) {
        this.comuBrief = comuBrief;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setFlower_number(String flower_number) {
        this.flower_number = flower_number;
    }
    public void setHas_fav(boolean has_fav) {
        this.has_fav = has_fav;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImages(ImageBean[] images) {
        this.images = images;
    }
    public void setPresenter_num(String presenter_num) {
        this.presenter_num = presenter_num;
    }
    public void setPresenters(List presenters) {
        this.presenters = presenters;
    }
    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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
    public void setWithImage(String withImage) {
        this.withImage = withImage;
    }

    
    
  
    
    
    
}
