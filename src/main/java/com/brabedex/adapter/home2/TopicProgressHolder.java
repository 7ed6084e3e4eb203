/*
 * Caches a topic row with avatar and cover images, a content layout, a progress bar, and title,
 * content, status and time texts.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopicProgressHolder extends TopicViewHolder2 {
	final HomeTopAdapter3 adapter8;

	public TopicProgressHolder(HomeTopAdapter3 owner) {
		super(owner);
		adapter8 = owner;
	}

	ImageView avatarImage,coverImage;
	RelativeLayout contentLayout;
	ProgressBar progressBar;
	TextView titleView4,contentView,statusView,timeView;

}
