/*
 * Holds a group id, title and type like GroupBriefBean, but setJson builds GroupBriefBean rather
 * than this class for comuBrief keys. It is therefore filled only by calling setJson on it
 * directly or through its setters.
 */
package com.brabedex.beans;

public class ComuBriefBean extends BaseBean{
    private static final long serialVersionUID = 1L;
    private String  commId;
    private String  title;
    private String  type;
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getCommId() {
        return commId;
    }
    public String getTitle() {
        return title;
    }
    public String getType() {
        return type;
    }
    public void setCommId(String commId) {
        this.commId = commId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(String type) {
        this.type = type;
    }
    
}
