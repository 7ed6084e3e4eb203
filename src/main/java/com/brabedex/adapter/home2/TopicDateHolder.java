/*
 * Caches a topic row's title, content, date and count views alongside its owning adapter.
 */
package com.brabedex.adapter.home2;

import android.widget.TextView;

public class TopicDateHolder extends TopicViewHolder2 {
	TextView titleView6, contentView, dateView, countView;
	final HomeTopAdapter3 adapter10;

	public TopicDateHolder(HomeTopAdapter3 owner) {
		super(owner);
		adapter10 = owner;
	}

}
