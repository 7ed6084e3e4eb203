/*
 * Turns gestures detected on a HorizontalListView into list behaviour. Down and fling events go to
 * the list's own handlers. Scrolls add the distance to scrollX under the list's lock and request a
 * layout. Taps and long presses are hit-tested against the visible children in screen coordinates.
 * A hit child's position is leftViewIndex + 1 plus its child index, and that position goes to the
 * list's click, selection or long-click listener.
 */
package com.brabedex.view.custom;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    /**
     * Compares raw screen coordinates with the child's on-screen rectangle, so the test works
     * wherever the list sits on screen. For example, a child 100 wide at screen x 40 catches raw x
     * from 40 to 139.
     */
    private boolean isPointInView(MotionEvent motionEvent, View view) {
        Rect viewRect = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return this.listView.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        int childCount = this.listView.getChildCount();
        // Children are scanned in order and the first hit wins. A press on no child does nothing.
        for (int i = 0; i < childCount; i++) {
            View child = this.listView.getChildAt(i);
            if (isPointInView(motionEvent, child)) {
                if (this.listView.onItemLongClickListener != null) {
                    // For example, with leftViewIndex -1 the first child is position 0, and with
                    // leftViewIndex 4 the child at i = 2 is position 7.
                    this.listView.onItemLongClickListener.onItemLongClick(this.listView, child, (this.listView.leftViewIndex + 1) + i, this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
                    return;
                }
                // A hit with no long-click listener set still ends the scan.
                return;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        synchronized (this.listView) {
            // distanceX is positive when the finger moves left, so scrollX grows. The new offset
            // takes effect in the layout requested next.
            this.listView.scrollX += (int) distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.listView.getChildAt(i);
            if (isPointInView(motionEvent, child)) {
                if (this.listView.onItemClickListener != null) {
                    // The click and selection listeners get the same position and id, and the
                    // click listener is called first.
                    this.listView.onItemClickListener.onItemClick(this.listView, child, (this.listView.leftViewIndex + 1) + i, this.listView.adapter.getItemId((this.listView.leftViewIndex + 1) + i));
                }
                if (this.listView.onItemSelectedListener != null) {
                    this.listView.onItemSelectedListener.onItemSelected(this.listView, child, (this.listView.leftViewIndex + 1) + i, this.listView.adapter.getItemId((this.listView.leftViewIndex + 1) + i));
                }
                return true;
            }
        }
        // Returns true even when no child is hit, so every confirmed single tap is reported as
        // handled.
        return true;
    }
}
