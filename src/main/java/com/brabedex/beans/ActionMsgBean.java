/*
 * Holds an article's activity counters for collections, comments, reads, relays, shares and
 * supports, each as a String. BaseBean.setJson fills it for a parent's actionMsg key, or when
 * called on it directly, storing JSON numbers in their string form.
 */
package com.brabedex.beans;

/**
 * 动态中数据表
 */
public class ActionMsgBean extends BaseBean {
    private static final long    serialVersionUID = 1L;
    /**
     * These fields are declared only in this class, so each name must match a JSON key exactly;
     * renaming one stops setJson from filling it.
     */
    private String  collect_times;
    private String  comment_times;
    private String read_times;
    private String relay_times;
    private String share_times;
    private String support_times;
    public String getCollect_times() {
        return collect_times;
    }
    public String getComment_times() {
        return comment_times;
    }
    public String getRead_times() {
        return read_times;
    }
    public String getRelay_times() {
        return relay_times;
    }
    public String getShare_times() {
        return share_times;
    }
    public String getSupport_times() {
        return support_times;
    }
    public void setCollect_times(String collect_times) {
        this.collect_times = collect_times;
    }
    public void setComment_times(String comment_times) {
        this.comment_times = comment_times;
    }
    public void setRead_times(String read_times) {
        this.read_times = read_times;
    }
    public void setRelay_times(String relay_times) {
        this.relay_times = relay_times;
    }
    public void setShare_times(String share_times) {
        this.share_times = share_times;
    }
    public void setSupport_times(String support_times) {
        this.support_times = support_times;
    }
    
    
    
}
