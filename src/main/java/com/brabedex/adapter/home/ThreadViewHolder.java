/*
 * Caches the views of one thread row. These are the cover image area, the date, the share, reply
 * and praise counters with their icons, the author and text fields, and the action layouts.
 */
package com.brabedex.adapter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ThreadViewHolder {

	RelativeLayout imageLayout;
	/**
	 * AnimationEndListener starts the praise-out animation on this view.
	 */
	ImageView coverView;

	TextView dateView;
	TextView shareCountView;
	TextView replyCountView;
	TextView praiseCountView;
	ImageView shareIcon;
	ImageView commentIcon;
	ImageView praiseIcon;

	ImageView avatarView;
	TextView authorView;
	TextView likeView;
	TextView tagView;
	TextView titleView;
	TextView contentView;

	LinearLayout actionLayout;
	RelativeLayout footerLayout;
	RelativeLayout commentLayout;
	RelativeLayout praiseLayout;
	LinearLayout bottomLayout;
	ImageView moreIcon;

}
