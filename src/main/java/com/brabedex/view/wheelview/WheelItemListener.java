package com.brabedex.view.wheelview;

import android.view.View;

/**
 * Told when a WheelView starts turning and when it settles on a row.
 */
public interface WheelItemListener {

	void onScrollingStarted(WheelView wheel);

	/**
	 * pos is the row's child index; id comes from the adapter.
	 */
	void onItemSelected(WheelView wheel, View view, int pos, long id);
}
