/*
 * Receives horizontal drag offsets and left or right swipe events from DynamicListView.
 */
package com.brabedex.view.personalCenter;

public interface HorizontalMoveListener {
	public void onMove(int move);
	public void onSwipeRight();
	public void onSwipeLeft();
}
