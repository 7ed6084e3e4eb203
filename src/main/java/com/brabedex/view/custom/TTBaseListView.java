package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.brabedex.adapter.home2.RecyclableAdapter;
import com.brabedex.util.AppLog;
import com.brabedex.view.list.loadmore.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Load-more list view that disables its adapter while scrolling and clears
 * the image memory cache once scrolling stops.
 */
public class TTBaseListView extends LoadMoreListView implements AbsListView.OnScrollListener {
	
	protected List items = new ArrayList();

	RecyclableAdapter pagedAdapter;

	public TTBaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TTBaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TTBaseListView(Context context) {
		super(context);
	}

	@Override
	public void onLoadMoreComplete() {
		super.onLoadMoreComplete();
		if (null != pagedAdapter) {
			AppLog.logDebug("OOMTest", "onLoadMoreComplete");
		}
	}

	/**
	 * Disables the adapter while scrolling; when idle, clears the image
	 * memory cache and enables it again.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		// The superclass handles its own load-more check first.
		super.onScrollStateChanged(view, scrollState);
		AppLog.logDebug("OOMTest", "onScrollStateChanged");
		switch (scrollState) {
		// 当不滚动时
		case OnScrollListener.SCROLL_STATE_IDLE:

			if (null != pagedAdapter) {
				// Runs only when scrolling stops with a paged adapter set; it clears an image
				// cache and asks for garbage collection.
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
				System.gc();
				// The adapter is off during touch scroll and fling, and is turned back on here
				// once the list is idle.
				pagedAdapter.setEnabled(true);
			}

			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (null != pagedAdapter) {
				pagedAdapter.setEnabled(false);
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			if (null != pagedAdapter) {
				pagedAdapter.setEnabled(false);
			}
			break;
		}
	}

	/** Keeps a reference to the adapter. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast throws ClassCastException for any adapter that is not a RecyclableAdapter.
		pagedAdapter = (RecyclableAdapter) adapter;
	}

}
