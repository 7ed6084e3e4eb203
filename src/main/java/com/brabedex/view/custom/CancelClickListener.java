/*
 * Dismisses the share popup it was built with when the popup's cancel button is clicked.
 */
package com.brabedex.view.custom;

import android.view.View;

/*package*/class CancelClickListener implements View.OnClickListener {
	
	final SharePopupWindow2 popup;
	
	CancelClickListener(SharePopupWindow2 sharePopupWindow) {
		this.popup = sharePopupWindow;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
