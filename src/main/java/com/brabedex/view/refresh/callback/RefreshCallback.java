package com.brabedex.view.refresh.callback;

/**
 * Told when the user pulls a list down to refresh it.
 */
public interface RefreshCallback {
	void onRefresh();
}
