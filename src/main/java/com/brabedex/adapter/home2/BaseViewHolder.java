/*
 * Base for topic row holders; it keeps the owning TopicAdapter and the bean last bound to the row.
 */
package com.brabedex.adapter.home2;

import com.brabedex.beans.HomeTopBean;

public class BaseViewHolder {
    final TopicAdapter adapter;
    public HomeTopBean bean;

    public BaseViewHolder(TopicAdapter topicAdapter) {
        adapter = topicAdapter;
    }
}
