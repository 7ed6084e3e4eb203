/*
 * Opens the tapped topic-article row with AppUtils.startActivityForHomeTop, using the list's
 * context. The item at that position must be a HomeTopBean, or the cast throws ClassCastException.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;

class TopicArticlesItemClickListener implements AdapterView.OnItemClickListener {
	final  TTTopicArticlesListView topicArticlesView;

	TopicArticlesItemClickListener(TTTopicArticlesListView topicArticlesView) {
		super();
		this.topicArticlesView = topicArticlesView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list's header rows give no item, so they open nothing.
		AppUtils.startActivityForHomeTop(topicArticlesView.getContext(),
				(HomeTopBean) topicArticlesView.getItemAtPosition(position));
	}
}
