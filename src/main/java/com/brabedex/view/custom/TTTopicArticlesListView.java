package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter.home2.HomeListAdapter;

public class TTTopicArticlesListView extends TTBaseListView  {

	private HomeListAdapter topicAdapter;

	public TTTopicArticlesListView(Context context, AttributeSet paramAttributeSet, int paramInt) {
		super(context, paramAttributeSet, paramInt);
		initListener(context);
	}

	public TTTopicArticlesListView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		initListener(context);
	}

	public TTTopicArticlesListView(Context context) {
		super(context);
		initListener(context);
	}

	private void initListener(Context context) {
		// Row taps go to the listener given this list.
		setOnItemClickListener(new TopicArticlesItemClickListener(this));

	}

	public HomeListAdapter getTTTopicArticlesAdapter() {
		return topicAdapter;
	}

	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Throws ClassCastException for adapters that are not HomeListAdapter; the field is set
		// before the superclass sees the adapter.
		topicAdapter = (HomeListAdapter)adapter;
		super.setAdapter(topicAdapter);
	}
}
