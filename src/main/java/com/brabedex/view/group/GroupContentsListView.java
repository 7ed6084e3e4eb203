/*
 * Pull-to-refresh list of HomeTopAdapter items that opens a screen for a tapped item through
 * ItemClickListener. It keeps the adapter in articleAdapter and the last tapped row in
 * lastClickPosition, both package-private so that listener can read and update them.
 */
package com.brabedex.view.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.brabedex.adapter.home.HomeTopAdapter;
import com.brabedex.view.custom.PullToRefreshListView;

public class GroupContentsListView extends PullToRefreshListView {

	private boolean scrollable;

	private String circleType = "0";
	
	HomeTopAdapter articleAdapter;
	
	int lastClickPosition = 0;
	
	@SuppressLint("NewApi")
	public GroupContentsListView(Context context) {
		super(context);

		// Build.VERSION.SDK is a string and is parsed here; from API 9 on over-scrolling is turned
		// off, and only this one-argument constructor does so.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {

			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		initViews(context);
	}

	
	public GroupContentsListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}
	public GroupContentsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		try {
			setOnItemClickListener(new ItemClickListener(this));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public HomeTopAdapter getTTNewsArticlesAdapter() {
		return articleAdapter;
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Any adapter that isn't a HomeTopAdapter throws ClassCastException here, before
		// super.setAdapter() runs.
		articleAdapter = (HomeTopAdapter) adapter;
		super.setAdapter(articleAdapter);
	}
	

	public void setCircleType(String type) {
		this.circleType = type;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	
	
}
