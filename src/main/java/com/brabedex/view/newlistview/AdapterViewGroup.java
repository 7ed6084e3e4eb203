/*
 * Abstract base for an adapter-driven ViewGroup. It holds the item counts and first-visible
 * position that AdapterDataObserver and subclass layout code update, and routes item clicks to a
 * listener with a click sound. It refuses direct child adding, removing and plain click listeners.
 * Requested focus flags are stored and applied only while the adapter has items, and an optional
 * empty view replaces this view while the adapter is empty.
 */
package com.brabedex.view.newlistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

abstract class AdapterViewGroup extends ViewGroup {
  /**
   * Adapter count as last stored by the observer; it becomes zero when the data is invalidated.
   */
  int itemCount;
  /**
   * Set to true by the observer on every change or invalidation; nothing in this class sets it
   * back to false.
   */
  boolean dataChanged;
  int previousItemCount;
  
  public int getCount() {
    return itemCount;
  }
  
  boolean layoutRequested = false;
  /**
   * Adapter position of the first child view; getLastVisiblePosition adds the child count to it.
   */
  int firstVisiblePosition = 0;
  int firstVisibleOffset = 0;

  /**
   * Shown instead of this view while the adapter is null or empty; may be null.
   */
  private View emptyView;

  public View getEmptyView() {
    return emptyView;
  }

  // requested focus states, applied only while the adapter has items
  private boolean focusableFlag;
  private boolean focusableInTouchModeFlag;
  
  boolean ignoreLayout = false;

public final OnItemLongClickListener getOnItemLongClickListener() {
    return onItemLongClickListener;
  }

  public final OnItemClickListener getOnItemClickListener() {
    return onItemClickListener;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }
  
  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    // Long-clicking is switched on before the listener is stored, so even a null listener leaves
    // it enabled.
    if (!isLongClickable()) {
      setLongClickable(true);
    }
    onItemLongClickListener = listener;
  }
  
  /**
   * Returns false with no sound when no listener is set. The cast requires this view to be a
   * ZrcListView, or it throws ClassCastException.
   */
  public boolean performItemClick(View view, int position, long id) {
    if (onItemClickListener != null) {
      playSoundEffect(SoundEffectConstants.CLICK);
      onItemClickListener.onItemClick((ZrcListView)this, view, position, id);
      return true;
    }
    return false;
  }
  
  OnItemClickListener onItemClickListener;
  OnItemLongClickListener onItemLongClickListener;

  public AdapterViewGroup(Context context) {
    super(context);
  }

  public AdapterViewGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AdapterViewGroup(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public abstract Adapter getAdapter();

  public abstract void setAdapter(Adapter adapter);

  @Override
  public void setOnClickListener(OnClickListener listener) {
    throw new RuntimeException();
  }

  /**
   * Each public add or remove method below throws UnsupportedOperationException, so children
   * cannot be changed from outside.
   */
  @Override
  public void addView(View child) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addView(View child, int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addView(View child, android.view.ViewGroup.LayoutParams params) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void removeAllViews() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void removeView(View view) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void removeViewAt(int index) {
    throw new UnsupportedOperationException();
  }

  @Override
  protected boolean canAnimate() {
    return super.canAnimate() && itemCount > 0;
  }

  /**
   * Only this view's own state is saved and restored; child views' states are not dispatched.
   */
  @Override
  protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    dispatchThawSelfOnly(container);
  }

  @Override
  protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    dispatchFreezeSelfOnly(container);
  }

  /**
   * Recomputes focusability from the stored requested flags and the adapter's item count, then
   * updates the empty view if one is set; the observer calls this after every data change.
   */
  void updateEmptyState() {
    final Adapter adapter = getAdapter();
    final boolean empty = adapter == null || adapter.getCount() == 0;

    // focus is only allowed while there are items to focus
    super.setFocusableInTouchMode(!empty && focusableInTouchModeFlag);
    super.setFocusable(!empty && focusableFlag);

    if (emptyView != null) {
      updateEmptyViewVisibility(adapter == null || adapter.isEmpty());
    }
  }

  /**
   * With empty true and an empty view set, that view is shown and this view becomes GONE; with no
   * empty view, or when not empty, this view is made visible and any empty view is hidden.
   */
  private void updateEmptyViewVisibility(boolean empty) {
    if (empty) {
      if (emptyView != null) {
        emptyView.setVisibility(View.VISIBLE);
        setVisibility(View.GONE);
      } else {
        // If the caller just removed our empty view, make sure the list view is
        // visible
        setVisibility(View.VISIBLE);
      }
    } else {
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
      setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  /**
   * Sets the view to show if the adapter is empty
   */
  @TargetApi(16)
  public void setEmptyView(View emptyView) {
    // Visibility is applied at once from the current adapter, so passing null while the adapter is
    // empty makes this view visible again.
    this.emptyView = emptyView;

    final Adapter adapter = getAdapter();
    final boolean empty = adapter == null || adapter.isEmpty();
    updateEmptyViewVisibility(empty);
  }

  @Override
  public void setFocusable(boolean focusable) {
    final Adapter adapter = getAdapter();
    final boolean empty = adapter == null || adapter.getCount() == 0;

    // The request is remembered even while empty; clearing focusable also clears the touch-mode
    // request, and the reverse setter sets focusable.
    this.focusableFlag = focusable;
    if (!focusable) {
      this.focusableInTouchModeFlag = false;
    }
    // The view is focusable only while the adapter has items.
    super.setFocusable(focusable && !empty);
  }

  @Override
  public void setFocusableInTouchMode(boolean focusableInTouchMode) {
    final Adapter adapter = getAdapter();
    final boolean empty = adapter == null || adapter.getCount() == 0;

    this.focusableInTouchModeFlag = focusableInTouchMode;
    if (focusableInTouchMode) {
      this.focusableFlag = true;
    }
    super.setFocusableInTouchMode(focusableInTouchMode && !empty);
  }

  /**
   * Returns the position within the adapter's data set for the last item
   * displayed by this view
   */
  public int getLastVisiblePosition() {
    // Example: first position 10 with 5 children gives 14; with no children the result is first
    // position minus 1.
    return firstVisiblePosition + getChildCount() - 1;
  }

  /**
   * Gets the position within the adapter's data set for the first item
   * displayed by this view
   */
  public int getFirstVisiblePosition() {
    return firstVisiblePosition;
  }

  @TargetApi(11)
  protected boolean isHardwareAccelerationSupported() {
    return ApiCompat.isAtLeast(11) && isHardwareAccelerated();
  }
}
