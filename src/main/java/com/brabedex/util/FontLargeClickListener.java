/*
 * Choosing the large font sets the host's fontSizeType to 2, then refreshes the buttons and the
 * web text size.
 */
package com.brabedex.util;

import android.view.View;

class FontLargeClickListener implements android.view.View.OnClickListener {
	final ReaderSettingsPopup host;

	FontLargeClickListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.fontSizeType = 2;
        host.updateFontSizeButtons(host.fontSizeType);
	}
}
