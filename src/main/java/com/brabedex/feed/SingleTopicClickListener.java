/*
 * Opens the single-topic screen for the HomeTopBean captured at construction, passing that bean as
 * the "data" extra.
 */
package com.brabedex.feed;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.ugc.SingleTopicActivity;

class SingleTopicClickListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final HomeTopBean topic;

	SingleTopicClickListener(TopicAdapter adapter, HomeTopBean topic) {
		this.owner = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		Intent tent = new Intent(v.getContext(), SingleTopicActivity.class);
		tent.putExtra("data", topic);
		// NEW_TASK lets the start succeed when the view's context is not an Activity.
		tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		v.getContext().startActivity(tent);
	}
}
