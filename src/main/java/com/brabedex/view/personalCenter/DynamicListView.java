/*
 * Pull-to-refresh list that separates horizontal swipes from vertical scrolls while intercepting
 * touches. On down it records the start point; on each move it adds the absolute X and Y offsets
 * from that start to running totals and reports the X offset to a HorizontalMoveListener. On up,
 * if horizontal travel leads, it reports a right or left swipe when the X offset exceeds 50 pixels
 * and intercepts the event.
 */
package com.brabedex.view.personalCenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brabedex.view.custom.PullToRefreshListView;

public class DynamicListView extends PullToRefreshListView {
	private float downX;
	private float downY;
	private HorizontalMoveListener horizontalMoveListener;
	/**
	 * Running sums of absolute offsets from the down point, added on every move and on up; both
	 * are reset on each down.
	 */
	private float verticalDistance;
	private float horizontalDistance;
	
	public DynamicListView(Context context) {
		super(context);
	}
	
	public DynamicListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public HorizontalMoveListener getHorizontalMoveListener() {
		return horizontalMoveListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
			  
		  switch (ev.getAction()) {
		  case MotionEvent.ACTION_DOWN:
			  verticalDistance = 0;
			  horizontalDistance=0;
			  downX = ev.getX();
			  downY = ev.getY();
			  break;
		  case MotionEvent.ACTION_MOVE:
			  float currentX = ev.getX();
			  float currentY = ev.getY();
			  
			  float distandX = currentX - downX;
			  horizontalDistance += Math.abs(distandX);
			  verticalDistance += Math.abs(currentY - downY);
			  System.out.println("<<<<<<<<<<<<<<<" + distandX);
			  if (horizontalMoveListener != null) {
				  horizontalMoveListener.onMove((int) distandX);
			  }
			  // While horizontal travel leads, the move is not intercepted, so child views keep
			  // receiving it.
			  if (horizontalDistance > verticalDistance) {
				  return false;
			  }
			  
			  break;
		  case MotionEvent.ACTION_UP:
			  currentX = ev.getX();
			  currentY = ev.getY();
			  distandX = currentX - downX;
			  horizontalDistance += Math.abs(distandX);
			  verticalDistance += Math.abs(currentY - downY);
			  System.out.println("===============" + distandX);
			  if (horizontalDistance > verticalDistance) {
				  if (horizontalMoveListener != null) {
					  // Example: down at x=100 and up at x=170 gives 70, a right swipe; up at x=80
					  // gives -20, no swipe, yet the event is still intercepted.
					  if (distandX > 50) {
						  horizontalMoveListener.onSwipeRight();
					  } else if (distandX < -50) {
						  horizontalMoveListener.onSwipeLeft();
					  }
				  }
				  return true;
			  }
			  
			  break;
		  }
		  return super.onInterceptTouchEvent(ev);
		}

	public void setHorizontalMoveListener(HorizontalMoveListener horizontalMoveListener) {
		this.horizontalMoveListener = horizontalMoveListener;
	}

}
