/*
 * Applies the manual seek bar's value as the screen brightness while brightnessMode is 1. It also
 * copies the same progress onto autoBrightnessBar, so both bars show one position.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.SeekBar;

import com.brabedex.util.BrightnessUtils;

/** 从进度条获取亮度 */
class NovelSectionDetailsBrightnessListener implements
		SeekBar.OnSeekBarChangeListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsBrightnessListener(
			final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (activity.brightnessMode == 1) {
			// The mapped value is scaled by 255 and truncated, so a value of 1.0 gives 255 and 0.5
			// gives 127.
			activity.brightness = (int) (activity.progressToValue(progress) * 255.0F);
			BrightnessUtils.setScreenBrightness(
					activity.asActivity(), activity.brightness);
			// autoBrightnessBar may be null, and then only the brightness is set.
			if (activity.autoBrightnessBar != null)
				activity.autoBrightnessBar.setProgress(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
