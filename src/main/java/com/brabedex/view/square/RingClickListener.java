/*
 * Receives the clicked view from RingOptionsDialog's cancel or confirm button.
 */
package com.brabedex.view.square;

import android.view.View;

public interface RingClickListener {
	public void onRingClick(View v);
}
