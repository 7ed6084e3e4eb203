/*
 * A TTBaseListView that sets an item click listener in each constructor and keeps its adapter as a
 * HomeListAdapter, which getTTTopicArticlesAdapter returns. onDraw only passes through to the
 * superclass.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.brabedex.adapter.home2.HomeListAdapter;

public class TTTopicArticlesListView extends TTBaseListView  {

	private HomeListAdapter topicAdapter;

	public TTTopicArticlesListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListener(context);
	}

	public TTTopicArticlesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListener(context);
	}

	public TTTopicArticlesListView(Context context) {
		super(context);
		initListener(context);
	}

	private void initListener(Context context) {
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
		// The cast runs before super.setAdapter, so an adapter that is not a HomeListAdapter
		// throws ClassCastException and is never set; null passes the cast. The base class then
		// casts the same adapter to RecyclableAdapter.
		topicAdapter = (HomeListAdapter)adapter;
		super.setAdapter(topicAdapter);
	}
}
