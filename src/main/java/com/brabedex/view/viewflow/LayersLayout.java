package com.brabedex.view.viewflow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Holds a list whose header is a HomeViewFlow. A touch that starts on the flow is kept from the
 * views around this layout (the page's pager), so a swipe there flips the flow, not the page.
 */
public class LayersLayout extends RelativeLayout {
	private HomeViewFlow view;
	private final Rect viewRect = new Rect();

	public LayersLayout(Context context) {
		super(context);
	}

	public LayersLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(HomeViewFlow flow) {
		view = flow;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only the down event is checked. The disallow request lasts for the rest of that gesture,
		// and it is reset at the next down.
		if (view != null && ev.getAction() == MotionEvent.ACTION_DOWN && view.isShown()
				&& view.getGlobalVisibleRect(viewRect)
				&& viewRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// This layout still intercepts as a RelativeLayout would; only the parent is held back.
		return super.onInterceptTouchEvent(ev);
	}
}
