package com.brabedex.view.slidingtabbar;

/**
 * Told which tab of a PagerSlidingVideoBar became the selected one.
 */
public interface OnTabSelectedListener {
	/**
	 * position is the zero-based index of the page the pager selected.
	 */
	void onTabSelected(int position);
}
