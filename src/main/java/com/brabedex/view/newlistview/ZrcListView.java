/*
 * Shows an adapter's items as a vertical stack. setAdapter swaps the data observer, records the
 * old and new item counts and requests layout. Each layout pass then drops every child and builds
 * fresh ones from firstVisiblePosition downward until the height is filled or the items run out.
 */
package com.brabedex.view.newlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * Vertical list that stacks the adapter's views from the first visible position down until the
 * view is full.
 */
public class ZrcListView extends ZrcAbsListView {

  private Adapter adapter;
  /**
   * One observer lasts for the list's whole lifetime, so the same instance can be unregistered
   * from an old adapter and registered with a new one.
   */
  private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);

  public ZrcListView(Context context) {
    super(context);
  }

  public ZrcListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZrcListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public Adapter getAdapter() {
    return adapter;
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // The old adapter is detached first so that it stops notifying this list once it has been
    // replaced.
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = adapter;
    // The old count is saved before it is overwritten; a null adapter counts as zero items.
    previousItemCount = itemCount;
    itemCount = adapter == null ? 0 : adapter.getCount();
    if (adapter != null) {
      adapter.registerDataSetObserver(dataObserver);
    }
    dataChanged = true;
    updateEmptyState();
    requestLayout();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (ignoreLayout) {
      return;
    }
    // Every pass starts from an empty view, so the views from the previous pass are discarded and
    // never reused.
    removeAllViewsInLayout();
    dataChanged = false;
    if (adapter == null) {
      return;
    }
    int width = r - l - getPaddingLeft() - getPaddingRight();
    int top = getPaddingTop() + firstVisibleOffset;
    // Example: with no padding or offset, 300 px of height and items 100 px tall, three items are
    // placed at tops 0, 100 and 200; top then reaches 300 and the loop ends.
    for (int position = firstVisiblePosition; position < itemCount && top < b - t; position++) {
      // Passing a null convert view makes the adapter build a new view each time.
      View child = adapter.getView(position, null, this);
      LayoutParams params = child.getLayoutParams();
      if (params == null) {
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      }
      addViewInLayout(child, -1, params, true);
      // Width is forced to the content width, while height is left unconstrained so each item
      // takes its own measured height.
      child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      child.layout(getPaddingLeft(), top, getPaddingLeft() + width, top + child.getMeasuredHeight());
      top += child.getMeasuredHeight();
    }
  }
}
