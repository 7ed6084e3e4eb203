/*
 * Sets the host's dismissed flag whenever its settings popup window closes.
 */
package com.brabedex.util;

import android.widget.PopupWindow;

class SettingsDismissListener implements PopupWindow.OnDismissListener {
	final ReaderSettingsPopup host;

	SettingsDismissListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onDismiss() {
		host.dismissed = true;
	}
}
