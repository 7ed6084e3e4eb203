/*
 * A PullToRefreshListView for home feed rows that registers with ObserverRegistry. When notified
 * with a HomeTopBean, it updates the comment count of the matching row on screen without resetting
 * the adapter. Item clicks go to HomeListItemClickListener, and interception gives way once
 * horizontal travel outweighs vertical. onChanged visits only attached child views, so rows
 * scrolled off screen are not touched.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brabedex.adapter.home2.HomeTopAdapter3;
import com.brabedex.adapter.home2.TopicViewHolder2;
import com.brabedex.beans.HomeTopBean;
import com.brabedex.data.cache.EventObserver;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.util.AppUtils;

public class HomeListView extends PullToRefreshListView implements
		EventObserver {

	private float horizontalDistance, verticalDistance;

	private float lastX, lastY;
	HomeTopAdapter3 adapter;
	// position of the last tapped row; indexs is set after the tap is routed
	int index, indexs;

	public HomeListView(Context context) {
		super(context);
		initViews(context);
	}

	public HomeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public HomeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		ObserverRegistry.getInstance().addListener(this);
		
		this.setOnItemClickListener(new HomeListItemClickListener(this));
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
			// Example: moves of (12, 3) and (8, 4) sum to 20 horizontal against 7 vertical, so the
			// gesture is left to children.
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

	/**
	 * True between the first ACTION_MOVE and ACTION_UP.
	 */
	private boolean moving;
	public int pullThreshold;
	private float touchDownY;
	private float moveY;
	public int pullDistance;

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
	public HomeTopAdapter3 getAdapter() {
		return adapter;
	}

	public void setAdapter(HomeTopAdapter3 adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void onChanged(Object data) {
		try {
		if (data != null && data instanceof HomeTopBean) {
			HomeTopBean topic = (HomeTopBean) data;
			// Only attached rows are scanned; a row without a holder, a topic or a topic id is
			// skipped.
			for (int i = 0; i < this.getChildCount(); i++) {
				View child = this.getChildAt(i);
				TopicViewHolder2 holder = (TopicViewHolder2) child.getTag();
				if (holder == null)
					continue;
				if (holder.topic == null || holder.topic.getId() == null) {
					continue;
				}
				// Ids are compared with equals; the first match is updated and the loop stops.
				if (holder.topic.getId().equals(topic.getId())) {
					HomeTopBean oldTopic = holder.topic;
					int objectType = AppUtils.parseIntSafe(oldTopic
							.getObject_type());
					int topicType = AppUtils.parseIntSafe(oldTopic
							.getTopic_type());
					// Object type 5 with topic type 16 or 17 keeps its count in article_num; every
					// other row keeps it in the action message's comment_times.
					if (objectType == 5
							&& (topicType == 16 || topicType == 17)) {
						// The count is copied into the row's own bean as well as its text view.
						oldTopic.setArticle_num(topic.getArticle_num());// 评论数
						holder.commentCountView.setText(AppUtils.parseIntSafe(oldTopic
								.getArticle_num()) + "评论");

					} else {
						oldTopic.getActionMsg().setComment_times(
								topic.getActionMsg().getComment_times());
						holder.commentCountView
								.setText(AppUtils.parseIntSafe(oldTopic
										.getActionMsg().getComment_times())
										+ "评论");
					}
					break;
				}
			}
		}
		}catch(Exception e){
			// Any exception, such as a child tag that is not a TopicViewHolder2 or a missing
			// action message, is printed and the update is dropped.
			e.printStackTrace();
		}
	}

}
