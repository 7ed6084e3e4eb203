package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

class TopicArticlesItemClickListener implements AdapterView.OnItemClickListener {
	final  TTTopicArticlesListView topicArticlesView;

	TopicArticlesItemClickListener(TTTopicArticlesListView v1) {
		super();
		this.topicArticlesView = v1;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
	}
}
