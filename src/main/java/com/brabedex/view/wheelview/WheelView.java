/*
 * Stacks every adapter row as a child, rebuilt whenever the adapter reports a change, and scrolls
 * vertically so a row's centre can sit at the wheel's middle. A drag scrolls freely between the
 * first and last row. Release picks the row nearest the middle, reports it, and animates to it
 * through the scroller and computeScroll. setSelection and size changes jump straight to the
 * selected row.
 */
package com.brabedex.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * A vertical wheel of the adapter's rows: it is dragged up and down and settles with one row in
 * its middle, which is the selection. Every row is a child, at the child index of its position,
 * and its tag holds that index.
 */
public class WheelView extends ViewGroup {

	private Adapter adapter;
	private WheelItemListener listener;
	private Scroller scroller;
	private int touchSlop;
	private float lastY;
	private boolean dragging;
	private int selection;

	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillRows();
		}

		@Override
		public void onInvalidated() {
			fillRows();
		}
	};

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		fillRows();
	}

	public void setOnItemSelectedListener(WheelItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Turns the wheel to the row at this position and reports it once laid out.
	 */
	public void setSelection(int position) {
		selection = position;
		// Deferred through post, so the scroll and report use the row positions as they stand when
		// the runnable runs, not at call time.
		post(new Runnable() {
			@Override
			public void run() {
				scroller.forceFinished(true);
				// The scroll that centres row i is rowCenter(i) minus half the height.
				scrollTo(0, rowCenter(selection) - getHeight() / 2);
				notifySelected();
			}
		});
	}

	private void fillRows() {
		// Rebuilds all rows on each change; every row stays a child and none is recycled.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// no view is reused, since the row's tag is overwritten with its index
				View row = adapter.getView(i, null, this);
				LayoutParams params = row.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				}
				addViewInLayout(row, i, params, true);
				row.setTag(i);
			}
		}
		if (selection >= getChildCount()) {
			selection = 0;
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Rows get the wheel's exact width and their natural height.
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		// The wheel's own height comes from the parent's spec or its minimum height, not from the
		// rows.
		setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/**
	 * Rows are stacked from half the wheel's height down, so the first and last can reach the
	 * middle.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// E.g. height 300 with 60 px rows: row 0 spans 120..180, centred at 150 at scroll 0; row 2
		// spans 240..300, so scroll 120 centres it.
		int top = (b - t) / 2 - (getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() / 2 : 0);
		for (int i = 0; i < getChildCount(); i++) {
			View row = getChildAt(i);
			row.layout(0, top, r - l, top + row.getMeasuredHeight());
			top += row.getMeasuredHeight();
		}
		// After a size change the wheel scrolls again to keep the selected row in the middle.
		if (changed && getChildCount() > 0) {
			scrollTo(0, rowCenter(selection) - getHeight() / 2);
		}
	}

	private int rowCenter(int index) {
		View row = getChildAt(index);
		// A missing row yields half the height, which maps to scroll 0.
		return row == null ? getHeight() / 2 : (row.getTop() + row.getBottom()) / 2;
	}

	private int nearestRow() {
		int center = getScrollY() + getHeight() / 2;
		int nearest = 0;
		// A linear scan, where a tie keeps the lower index.
		for (int i = 1; i < getChildCount(); i++) {
			if (Math.abs(rowCenter(i) - center) < Math.abs(rowCenter(nearest) - center)) {
				nearest = i;
			}
		}
		return nearest;
	}

	private void notifySelected() {
		View row = getChildAt(selection);
		// Silent without a listener, or when the selection names no row.
		if (listener != null && row != null) {
			listener.onItemSelected(this, row, selection, adapter.getItemId(selection));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Takes the gesture from the rows only after a vertical move past the touch slop, so
			// taps still reach them.
			if (Math.abs(ev.getY() - lastY) > touchSlop) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a settle in progress so the finger takes over from where the wheel is.
			scroller.forceFinished(true);
			lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				dragging = true;
				if (listener != null) {
					listener.onScrollingStarted(this);
				}
			}
			// The scroll is clamped between centring the first row and centring the last.
			int min = rowCenter(0) - getHeight() / 2;
			int max = rowCenter(getChildCount() - 1) - getHeight() / 2;
			int y = getScrollY() + (int) (lastY - ev.getY());
			scrollTo(0, Math.max(min, Math.min(max, y)));
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// settle on the row nearest the middle
			dragging = false;
			selection = nearestRow();
			int target = rowCenter(selection) - getHeight() / 2;
			// Uses the scroller's default duration; computeScroll applies each step.
			scroller.startScroll(0, getScrollY(), 0, target - getScrollY());
			invalidate();
			// Reported at release, before the settle animation has run.
			notifySelected();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// invalidate keeps frames coming until the scroller finishes.
			scrollTo(0, scroller.getCurrY());
			invalidate();
		}
	}
}
