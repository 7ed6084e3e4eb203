/*
 * Choosing the small font sets the host's fontSizeType to 0, then refreshes the buttons and the
 * web text size.
 */
package com.brabedex.util;

import android.view.View;

class FontSmallClickListener implements android.view.View.OnClickListener {
	final ReaderSettingsPopup host;

	FontSmallClickListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.fontSizeType = 0;
        host.updateFontSizeButtons(host.fontSizeType);
	}
}
