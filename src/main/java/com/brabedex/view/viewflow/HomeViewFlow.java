/*
 * Lays out a window of adapter views side by side, each exactly the flow's width, and shows one by
 * scrolling horizontally. loadedViews mirrors the child list in order, and currentBufferIndex is
 * the shown view's index in both. A swipe or timer tick calls snapToScreen and computeScroll
 * animates it. When the snap ends, postViewSwitched slides the window one position and rescrolls.
 * resetFocus rebuilds the window after an adapter change or jump.
 */
package com.brabedex.view.viewflow;

import java.util.LinkedList;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.brabedex.view.slidingtabbar.TTHomeViewPager;
import com.brabedex.xingfan.star.R;

/**
 * A horizontal flow of adapter views, one screen wide each, flipped by swipe or by a timer. It
 * keeps sideBuffer views loaded on each side of the shown one; sideBuffer is also the number of
 * real items the indicator shows, the adapter positions wrapping around them.
 */
public class HomeViewFlow extends AdapterView<Adapter> {
	/**
	 * Fling speed in pixels per second above which a release flips one screen, however far the
	 * finger moved.
	 */
	private static final int SNAP_VELOCITY = 1000;
	private static final int INVALID_SCREEN = -1;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * Kept in child order: makeAndAddView inserts at the end or the front exactly when this list
	 * gets addLast or addFirst, so one index works in both.
	 */
	private final LinkedList<View> loadedViews = new LinkedList<View>();
	private int currentBufferIndex;
	private int currentAdapterIndex;
	private int sideBuffer = 2;
	private final Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchState = TOUCH_STATE_REST;
	private float lastMotionX;
	private float downY;
	private final int touchSlop;
	private final int maximumVelocity;
	private int nextScreen = INVALID_SCREEN;
	private Adapter adapter;
	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetFocus();
		}
	};
	private CircleFlowIndicator indicator;
	private TTHomeViewPager viewPage;
	private long timeSpan = 3000;
	private boolean autoFlow;

	/**
	 * Reposts itself every timeSpan while autoFlow is set; a tick during a touch, or with fewer
	 * than two items, only waits for the next one.
	 */
	private final Runnable autoFlowTask = new Runnable() {
		@Override
		public void run() {
			if (!autoFlow) {
				return;
			}
			if (touchState == TOUCH_STATE_REST && adapter != null && adapter.getCount() > 1) {
				if (currentAdapterIndex + 1 < adapter.getCount()) {
					snapToScreen(currentBufferIndex + 1);
				} else {
					// The last item flows back to the first.
					setSelection(0);
				}
			}
			postDelayed(this, timeSpan);
		}
	};

	public HomeViewFlow(Context context) {
		this(context, null);
	}

	public HomeViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		sideBuffer = ta.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		ta.recycle();
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/** The number of real items, which the indicator shows, and the views kept on each side. */
	public void setmSideBuffer(int buffer) {
		sideBuffer = buffer;
	}

	public int getViewsCount() {
		return sideBuffer;
	}

	/** The time each view stays before the auto flow moves on. */
	public void setTimeSpan(long span) {
		timeSpan = span;
	}

	/** The pager this flow sits in; it must not page while the flow is touched. */
	public void setViewPage(TTHomeViewPager pager) {
		viewPage = pager;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		// Removing first keeps a single chain of posts; a second chain would flip twice per
		// timeSpan.
		removeCallbacks(autoFlowTask);
		postDelayed(autoFlowTask, timeSpan);
	}

	public void stopAutoFlowTimer() {
		autoFlow = false;
		removeCallbacks(autoFlowTask);
	}

	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataSetObserver);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		currentAdapterIndex = 0;
		resetFocus();
	}

	@Override
	public View getSelectedView() {
		return currentBufferIndex < loadedViews.size() ? loadedViews.get(currentBufferIndex) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentAdapterIndex;
	}

	@Override
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// A position past the end wraps, as the positions of a wrapping adapter do.
		currentAdapterIndex = position % adapter.getCount();
		resetFocus();
	}

	/** Reloads the views around currentAdapterIndex and shows it. */
	private void resetFocus() {
		// Stops a snap in progress and drops its pending switch, since the views it would move
		// between are about to be replaced.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		nextScreen = INVALID_SCREEN;
		loadedViews.clear();
		removeAllViewsInLayout();
		currentBufferIndex = 0;
		if (adapter != null && adapter.getCount() > 0) {
			currentAdapterIndex = Math.min(currentAdapterIndex, adapter.getCount() - 1);
			// The window is sideBuffer positions on each side, clipped to the adapter, and the
			// long arithmetic keeps the sum from overflowing when the adapter reports
			// Integer.MAX_VALUE items. With sideBuffer 2, position 0 loads 0..2 at buffer index 0,
			// and position 5 loads 3..7 at buffer index 2.
			int last = (int) Math.min((long) adapter.getCount() - 1, (long) currentAdapterIndex + sideBuffer);
			for (int i = Math.max(0, currentAdapterIndex - sideBuffer); i <= last; i++) {
				loadedViews.addLast(makeAndAddView(i, true));
				if (i == currentAdapterIndex) {
					currentBufferIndex = loadedViews.size() - 1;
				}
			}
		}
		requestLayout();
		// Before the first layout getWidth() is 0 and this scrolls to 0; onLayout scrolls again
		// once the width is known.
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched();
		}
	}

	private View makeAndAddView(int position, boolean addToEnd) {
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, addToEnd ? -1 : 0, params, true);
		return child;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Forcing each child to the flow's exact width is what lets layout, dragging and
			// snapping treat child i as starting at i times getWidth().
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					heightMode == MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			childHeight = Math.max(childHeight, child.getMeasuredHeight());
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			// Without an exact height the flow takes its tallest child, capped by an at-most
			// limit.
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(childHeight, height) : childHeight;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
			childLeft += childWidth;
		}
		if (scroller.isFinished() && touchState == TOUCH_STATE_REST) {
			scrollTo(currentBufferIndex * (r - l), 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			downY = ev.getY();
			// Stops the pager and the views above it from intercepting the rest of this gesture.
			if (viewPage != null) {
				viewPage.requestDisallowInterceptTouchEvent(true);
			}
			// A touch that lands while a snap is still running is taken at once, so the finger
			// catches the moving content.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
			return touchState == TOUCH_STATE_SCROLLING;
		case MotionEvent.ACTION_MOVE:
			// A drag starts only after the finger moves past the touch slop and more sideways than
			// vertically; a mostly vertical move is left to the children.
			if (touchState == TOUCH_STATE_REST && Math.abs(ev.getX() - lastMotionX) > touchSlop
					&& Math.abs(ev.getX() - lastMotionX) > Math.abs(ev.getY() - downY)) {
				touchState = TOUCH_STATE_SCROLLING;
				lastMotionX = ev.getX();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return touchState == TOUCH_STATE_SCROLLING;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean scrolling = touchState == TOUCH_STATE_SCROLLING;
			if (scrolling) {
				return true;
			}
			touchState = TOUCH_STATE_REST;
			return false;
		default:
			return touchState == TOUCH_STATE_SCROLLING;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = ev.getX();
			downY = ev.getY();
			if (viewPage != null) {
				viewPage.requestDisallowInterceptTouchEvent(true);
			}
			touchState = TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			// Dragging stays between the first and last loaded child.
			int maxX = (getChildCount() - 1) * getWidth();
			scrollTo(Math.max(0, Math.min(maxX, getScrollX() + deltaX)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
			int velocityX = (int) velocityTracker.getXVelocity();
			// A positive velocity means the finger moved right, which goes back one view; a fast
			// leftward fling goes forward one.
			if (velocityX > SNAP_VELOCITY && currentBufferIndex > 0) {
				snapToScreen(currentBufferIndex - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentBufferIndex < getChildCount() - 1) {
				snapToScreen(currentBufferIndex + 1);
			} else {
				int width = getWidth();
				// Otherwise rounds to the nearest view: width 1080 and scroll 1700 give (1700 +
				// 540) / 1080 = 2; the zero check avoids dividing by zero.
				snapToScreen(width == 0 ? currentBufferIndex : (getScrollX() + width / 2) / width);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			touchState = TOUCH_STATE_REST;
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		nextScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// Two milliseconds per pixel left to travel; e.g. 540 px take 1080 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != INVALID_SCREEN) {
			// Only the sign is kept, so the window moves one position for each finished snap.
			int direction = nextScreen - currentBufferIndex;
			nextScreen = INVALID_SCREEN;
			if (direction != 0) {
				postViewSwitched(direction > 0 ? 1 : -1);
			}
		}
	}

	/** Moves the window of loaded views one step after a flip. */
	private void postViewSwitched(int direction) {
		if (direction > 0) {
			currentAdapterIndex++;
			currentBufferIndex++;
			// With sideBuffer 2, starting from window 0..2, the flips to 1 and 2 keep position 0
			// and grow the window to 0..4; the flip to 3 drops position 0, leaves 1..5, and puts
			// the shown view back at buffer index 2.
			if (currentAdapterIndex > sideBuffer) {
				removeViewInLayout(loadedViews.removeFirst());
				currentBufferIndex--;
			}
			int newPosition = currentAdapterIndex + sideBuffer;
			if (newPosition < adapter.getCount()) {
				loadedViews.addLast(makeAndAddView(newPosition, true));
			}
		} else {
			currentAdapterIndex--;
			currentBufferIndex--;
			// Drops the back view when more than sideBuffer positions follow the new one, and adds
			// the view sideBuffer positions behind it at the front, which raises the shown view's
			// buffer index by one.
			if (adapter.getCount() - 1 - currentAdapterIndex > sideBuffer) {
				removeViewInLayout(loadedViews.removeLast());
			}
			int newPosition = currentAdapterIndex - sideBuffer;
			if (newPosition > -1) {
				loadedViews.addFirst(makeAndAddView(newPosition, false));
				currentBufferIndex++;
			}
		}
		requestLayout();
		// The removal or front insertion shifted the children, so the scroll is reset to keep the
		// same view on screen.
		scrollTo(currentBufferIndex * getWidth(), 0);
		if (indicator != null) {
			indicator.onSwitched();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		// E.g. adapter position 5 shown at buffer index 2, width 1080, scroll 2160: the indicator
		// gets 2160 + 3 * 1080 = 5400, five widths.
		if (indicator != null) {
			// The scroll as if every adapter position were laid out from 0.
			indicator.onScrolled(h + (currentAdapterIndex - currentBufferIndex) * getWidth(), getWidth());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending ticks are dropped while detached; onAttachedToWindow posts a fresh one if
		// autoFlow is still set, so the timer resumes on reattach.
		removeCallbacks(autoFlowTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			removeCallbacks(autoFlowTask);
			postDelayed(autoFlowTask, timeSpan);
		}
	}
}
