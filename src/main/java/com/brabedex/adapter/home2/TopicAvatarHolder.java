/*
 * Caches the views of a topic row that shows a round avatar, a title, content and a count, plus
 * its owning adapter.
 */
package com.brabedex.adapter.home2;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class TopicAvatarHolder extends TopicViewHolder2 {
	RoundImageView avatarView;
	TextView titleView3;
	TextView contentView;
	TextView countView;
	final HomeTopAdapter3 adapter6;

	public TopicAvatarHolder(HomeTopAdapter3 owner) {
		super(owner);
		adapter6 = owner;
	}

}
