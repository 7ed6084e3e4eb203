/*
 * Listener on the mirror brightness bar: in manual mode it converts progress into a 0–255 host
 * brightness and applies it to the activity window.
 */
package com.brabedex.util;

import android.widget.SeekBar;

class BrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final ReaderSettingsPopup host;

	BrightnessSeekListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (host.brightnessMode == 1) { //manual
			// Progress 50 maps to 0.6, giving a brightness of about 153.
			host.brightness = (int)(host.progressToBrightness(progress) * 255);
	        BrightnessUtils.setScreenBrightness(host.activity, host.brightness);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
