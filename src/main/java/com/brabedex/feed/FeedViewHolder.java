/*
 * Groups the views of one feed row in package-visible fields that the feed adapter and its click
 * listeners read; owner keeps the TopicAdapter that created the holder.
 */
package com.brabedex.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.BaseHolderView;
import com.brabedex.view.custom.RoundImageView;

public class FeedViewHolder extends BaseHolderView {

	final TopicAdapter owner;
	protected FeedViewHolder(TopicAdapter topicAdapter) {
		this.owner = topicAdapter;
	}
	RoundImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView contentView;
	TextView likeCountView;
	TextView commentCountView;
	/**
	 * Fixed at six slots, and each slot holds null until a view is assigned to it.
	 */
	ImageView[] thumbViews = new ImageView[6];
	ImageView thumbView;
	View topDivider;
	View bottomDivider;
	View actionBar;
}
