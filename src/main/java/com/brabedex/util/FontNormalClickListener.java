/*
 * Choosing the normal font sets the host's fontSizeType to 1, then refreshes the buttons and the
 * web text size.
 */
package com.brabedex.util;

import android.view.View;

class FontNormalClickListener implements android.view.View.OnClickListener {
	final ReaderSettingsPopup host;

	FontNormalClickListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.fontSizeType = 1;
        host.updateFontSizeButtons(host.fontSizeType);
	}
}
