/*
 * Receives a checkbox's view and its new checked state, as forwarded by RingOptionsDialog.
 */
package com.brabedex.view.square;

import android.widget.CompoundButton;

public interface CheckChangeListener {
	public void onCheckChanged(CompoundButton buttonView, boolean isChecked);
}
