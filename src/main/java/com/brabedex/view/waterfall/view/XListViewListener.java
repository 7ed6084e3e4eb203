package com.brabedex.view.waterfall.view;

import com.brabedex.view.refresh.callback.LoadMoreCallback;
import com.brabedex.view.refresh.callback.RefreshCallback;

/**
 * Both callbacks of an XListView: pull to refresh and load more.
 */
public interface XListViewListener extends RefreshCallback, LoadMoreCallback {
}
