/*
 * Opens a UGC topic screen when a row in a group's topic list is tapped. The tapped position
 * indexes the topics list given at construction, so that list must match the adapter's order. Only
 * items with object type 5 and topic type 16 or 17 open UGCTopicActivity, passing the topic id as
 * "topic_id"; other taps do nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.activity.ugc.UGCTopicActivity;

import java.util.List;

class GroupSingleTopicClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final GroupSingleActivity activity;
	private final List topics;

	GroupSingleTopicClickListener(GroupSingleActivity activity, List topics) {
		this.activity = activity;
		this.topics = topics;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		HomeTopBean topic = (HomeTopBean) topics.get(arg2);
		// parseIntSafe turns the string type fields into ints before the comparisons.
		int bean_type = AppUtils.parseIntSafe(topic.getObject_type());
		if (bean_type == 5) {
			int type = AppUtils.parseIntSafe(topic.getTopic_type());
			// This test passes when the topic type is 16 or 17.
			if (type == 16 || type == 17) {
				Intent intent = new Intent(activity, UGCTopicActivity.class);
				intent.putExtra("topic_id", topic.getId());
				activity.startActivity(intent);
			}

		}
	}
}
