/*
 * A PullToRefreshListView for group rows that registers with ObserverRegistry, routes item clicks
 * to GroupHomeItemClickListener, and passes mostly horizontal drags to its children by declining
 * to intercept them. It keeps its own GroupListAdapter reference so getAdapter returns that type.
 * onChanged does nothing, and onMeasure, onDraw and onTouchEvent only defer to the parent.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brabedex.adapter.home.GroupListAdapter;
import com.brabedex.data.cache.EventObserver;
import com.brabedex.data.cache.ObserverRegistry;

public class GroupHomeListView extends PullToRefreshListView implements
		EventObserver {

	/**
	 * Total absolute travel on each axis since the last ACTION_DOWN, not net displacement.
	 */
	private float horizontalDistance, verticalDistance;

	private float lastX, lastY;
	private GroupListAdapter adapter;

	public GroupHomeListView(Context context) {
		super(context);
		initViews(context);
	}

	public GroupHomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public GroupHomeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		ObserverRegistry.getInstance().addListener(this);
		
		this.setOnItemClickListener(new GroupHomeItemClickListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			verticalDistance = 0;
			horizontalDistance = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			horizontalDistance += Math.abs(curX - lastX);
			verticalDistance += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			// Example: moves of (10, 2) then (10, 2) give horizontal 20 against vertical 4, so the
			// list declines and the child keeps the drag; ACTION_DOWN and vertical-leaning moves
			// go to the parent's interception.
			if (horizontalDistance > verticalDistance) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public GroupListAdapter getAdapter() {
		// null until setAdapter(GroupListAdapter) is called; an adapter passed through the plain
		// ListView setAdapter is not held here.
		return adapter;
	}

	public void setAdapter(GroupListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void onChanged(Object data) {
	}
}
