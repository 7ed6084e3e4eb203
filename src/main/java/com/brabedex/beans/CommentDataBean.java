/*
 * Holds one comment: ids, content, times, status and counters as Strings, plus the author and the
 * replies. BaseBean.setJson fills it, including once for each element of a parent's comments array
 * through initComments. The user key becomes a UserBean, and replies becomes a list of
 * ReplyDataBean.
 */
package com.brabedex.beans;

import java.util.List;

public class CommentDataBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String comment_id;
    private String comment_content;
    private String comment_time;
    private String update_time;
    private String status;
    private String object_type;
    private String article_id;
    /**
     * Stored as text: a JSON number arrives through getString, so 3 becomes "3".
     */
    private String like_times;
    /**
     * Untyped list that BaseBean.initReplies fills with ReplyDataBean items in JSON order. It
     * stays null when the key is absent or null.
     */
    private List replies;
    private String reply_times;
    private UserBean user;
    /**
     * Defaults to false. setJson sets it only from a JSON boolean under the exact key isFlag, and
     * its accessors are named isFlag and setFlag.
     */
    private boolean isFlag;
    
    public String getArticle_id() {
        return article_id;
    }
    public String getComment_content() {
        return comment_content;
    }
    public String getComment_id() {
        return comment_id;
    }
    public String getComment_time() {
        return comment_time;
    }
    public String getLike_times() {
        return like_times;
    }
    public String getObject_type() {
        return object_type;
    }
    public List getReplies() {
        return replies;
    }
    public String getReply_times() {
        return reply_times;
    }
    public String getStatus() {
        return status;
    }
    public String getUpdate_time() {
        return update_time;
    }
    public UserBean getUser() {
        return user;
    }
    public boolean isFlag() {
        return isFlag;
    }
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }
    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }
    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }
    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }
    public void setLike_times(String like_times) {
        this.like_times = like_times;
    }
    public void setObject_type(String object_type) {
        this.object_type = object_type;
    }
    public void setReplies(List replies) {
        this.replies = replies;
    }
    public void setReply_times(String reply_times) {
        this.reply_times = reply_times;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
    public void setUser(UserBean user) {
        this.user = user;
    }
 
    
    
}
