package com.brabedex.view.newlistview;

/**
 * Interface definition for a callback to be invoked when the list has
 * been scrolled.
 */
public interface OnScrollListener {

	/**
	 * Callback method to be invoked when the scroll state of the list changes.
	 * 
	 * @param view
	 *            The view whose scroll state is being reported
	 * @param scrollState
	 *            The current scroll state.
	 */
	public void onScrollStateChanged(ZrcAbsListView view, int scrollState);

	/**
	 * Callback method to be invoked when the list has been scrolled.
	 * 
	 * @param view
	 *            The view whose scroll state is being reported
	 * @param firstVisibleItem
	 *            the index of the first visible cell (ignore if visibleItemCount ==
	 *            0)
	 * @param visibleItemCount
	 *            the number of visible cells
	 * @param totalItemCount
	 *            the number of items in the list adaptor
	 */
	void onScroll(ZrcAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

}
