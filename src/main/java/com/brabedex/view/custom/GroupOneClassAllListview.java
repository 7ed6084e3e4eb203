/*
 * A PullToRefreshListView for group rows that sends item clicks to
 * GroupOneClassAllItemClickListener and stops intercepting a touch once its horizontal movement
 * outweighs its vertical movement, so horizontally scrolling children keep such drags. It holds
 * the GroupListAdapter it was given so getAdapter returns that type.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brabedex.adapter.home.GroupListAdapter;

public class GroupOneClassAllListview extends PullToRefreshListView{
	/**
	 * Summed absolute movement per axis since ACTION_DOWN; a zig-zag counts every step.
	 */
	private float horizontalDistance,verticalDistance;

	
	private float lastX,lastY;
	private GroupListAdapter adapter;

	public GroupOneClassAllListview(Context context) {
		super(context);
		initViews(context);
	}

	public GroupOneClassAllListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public GroupOneClassAllListview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);		
		initViews(context);
	}
	private void initViews(Context context) {

		this.setOnItemClickListener(new GroupOneClassAllItemClickListener(this));
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		  switch (ev.getAction()) 
		  { 
		  case MotionEvent.ACTION_DOWN: 
		        verticalDistance=0;
		        horizontalDistance=0;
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
		             // Once the horizontal sum exceeds the vertical one, each later move in the
		             // gesture also returns false until vertical travel catches up.
		             if(horizontalDistance >verticalDistance){ 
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
	public GroupListAdapter getAdapter() {
		// Returns the field set by setAdapter(GroupListAdapter), null before that call.
		return adapter;
	}

	public void setAdapter(GroupListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}
	

}
