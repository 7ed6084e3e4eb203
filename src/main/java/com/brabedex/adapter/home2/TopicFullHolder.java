/*
 * Caches every view of the full topic card; the praise bar, label, count, names and animation icon
 * are rewritten by PraiseResultHandler after a praise succeeds.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopicFullHolder extends TopicViewHolder2 {
	public TopicFullHolder(HomeTopAdapter3 owner) {
		super(owner);
		this.adapter7 =owner;
	}
/**
 * 作者 
 * 时间  
 * 回应 
 * 心 
 * 分享 
 * 点赞
 * 
 */
	final HomeTopAdapter3 adapter7;
	/**
	 * praiseAnimImage is the icon scaled up and back down by the praise animations.
	 */
	ImageView avatarImage,coverImage,commentIcon,shareIcon,praiseIcon,praiseAnimImage;
	RelativeLayout shareLayout,praiseLayout;
	TextView nameView,timeView,praiserNamesView,praiseTextView,praiseCountView,commentView,likeCountView,contentView,placeView;
	LinearLayout footerLayout,actionLayout;
	RelativeLayout headerLayout,praiseBarLayout;// 作者
}
