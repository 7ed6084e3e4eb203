package com.brabedex.adapter.home2;

import android.widget.TextView;

import com.brabedex.beans.HomeTopBean;

/**
 * Base holder shared by every topic row type: the owning adapter, the bound topic and its
 * comment-count view.
 */
public class TopicViewHolder2 {

	final HomeTopAdapter3 adapter;
	public HomeTopBean topic;
	public TextView commentCountView;
	
	public TopicViewHolder2(HomeTopAdapter3 owner) {
		adapter =owner;
	}

}
