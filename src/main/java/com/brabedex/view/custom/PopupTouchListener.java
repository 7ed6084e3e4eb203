/*
 * Dismisses the share popup when a touch ends above the top edge of its pop_layout panel, so
 * tapping the dark area closes it.
 */
package com.brabedex.view.custom;

import android.view.MotionEvent;
import android.view.View;

import com.brabedex.xingfan.star.R;

/*package*/class PopupTouchListener implements View.OnTouchListener {
	
	final SharePopupWindow2 popup;

	PopupTouchListener(SharePopupWindow2 sharePopupWindow) {
		this.popup = sharePopupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		int height = popup.contentView.findViewById(R.id.pop_layout).getTop();

		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}

		// Returning true consumes every touch event, including the ones that don't dismiss the
		// popup.
		return true;
	}
}
