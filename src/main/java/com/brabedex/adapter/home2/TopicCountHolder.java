/*
 * Caches a topic row's title, content and count views alongside its owning adapter.
 */
package com.brabedex.adapter.home2;

import android.widget.TextView;

public class TopicCountHolder extends TopicViewHolder2 {
	public TopicCountHolder(HomeTopAdapter3 owner) {
		super(owner);
		adapter9 = owner;
	}

	final HomeTopAdapter3 adapter9;
	TextView titleView5,contentView,countView;
}
