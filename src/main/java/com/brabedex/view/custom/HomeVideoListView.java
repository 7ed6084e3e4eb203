/*
 * Pull list whose constructors each install a HomeVideoItemClickListener given this view, and
 * whose setAdapter keeps the TopicAdapter in a package field while handing it to the parent.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.brabedex.adapter.home2.TopicAdapter;

/**
 * Pull list of the home video tab; a tapped row opens its video.
 */
public class HomeVideoListView extends PullToRefreshListView {

	/**
	 * Package-visible, so classes in this package can reach the typed adapter without a cast.
	 */
	TopicAdapter adapter;

	public HomeVideoListView(Context context) {
		super(context);
		initViews();
	}

	public HomeVideoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HomeVideoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		setOnItemClickListener(new HomeVideoItemClickListener(this));
	}

	public void setAdapter(TopicAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}
}
