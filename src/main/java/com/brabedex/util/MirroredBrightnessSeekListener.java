/*
 * Listener on the live brightness bar: in manual mode it turns progress into a 0–255 brightness
 * and applies it to the window. It also copies the progress onto the mirror bar, whose own
 * listener recomputes the same value, so both bars agree when the mode flips.
 */
package com.brabedex.util;

import android.widget.SeekBar;

class MirroredBrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final ReaderSettingsPopup host;

	MirroredBrightnessSeekListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (host.brightnessMode == 1) { //manual
			host.brightness = (int)(host.progressToBrightness(progress) * 255);
	        BrightnessUtils.setScreenBrightness(host.activity, host.brightness);
	        if (host.brightnessMirrorSeekBar != null) {
	            host.brightnessMirrorSeekBar.setProgress(progress);
	        }
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
