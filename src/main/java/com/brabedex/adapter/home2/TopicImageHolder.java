/*
 * Caches a topic row's title, content, date, count and image views alongside its owning adapter.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

public class TopicImageHolder extends TopicViewHolder2 {
	TextView titleView2;
	TextView contentView;
	TextView dateView;
	TextView countView;
	ImageView imageView;
	final HomeTopAdapter3 adapter5;

	public TopicImageHolder(HomeTopAdapter3 owner) {
		super(owner);
		adapter5 = owner;
	}

}
