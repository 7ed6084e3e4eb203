/*
 * A PullToRefreshListView for praise rows: item clicks go to HomeInformationItemClickListener,
 * interception gives way to mostly horizontal drags, and getAdapter returns the PraiseListAdapter
 * passed to setAdapter. onTouchEvent notes the down Y, the latest move Y and whether a move is
 * under way, then returns the parent's result. onChanged does nothing.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brabedex.adapter.home2.PraiseListAdapter;
import com.brabedex.data.cache.EventObserver;

public class HomeInformationListView extends PullToRefreshListView implements
		EventObserver {

	/**
	 * Summed absolute travel per axis since ACTION_DOWN.
	 */
	private float horizontalDistance, verticalDistance;

	private float lastX, lastY;
	PraiseListAdapter adapter;

	public HomeInformationListView(Context context) {
		super(context);
		initViews(context);
	}

	public HomeInformationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public HomeInformationListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.setOnItemClickListener(new HomeInformationItemClickListener(this));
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
			// Horizontal travel ahead of vertical, for example 30 against 8, returns false so
			// children receive the drag.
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
	private float touchDownY;
	private float moveY;
	/**
	 * True from the first ACTION_MOVE until ACTION_UP; ACTION_CANCEL does not clear it.
	 */
	private boolean moving;
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			moving = false;
			break;
		case MotionEvent.ACTION_MOVE:
			moveY = event.getY();
			moving = true;
		}
		
		return super.onTouchEvent(event);
	}

	@Override
	public PraiseListAdapter getAdapter() {
		// null until setAdapter(PraiseListAdapter) runs.
		return adapter;
	}

	public void setAdapter(PraiseListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void onChanged(Object data) {
	}

}
