/*
 * Applies the seek bar's value as the screen brightness only while brightnessMode is 1, the mode
 * in which NovelSectionDetailsNightModeListener shows the manual bar. In mode 0, moves of the bar
 * are ignored.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.SeekBar;

import com.brabedex.util.BrightnessUtils;

/** 从进度条获取亮度 */
class NovelSectionDetailsBrightnessBarListener implements
		SeekBar.OnSeekBarChangeListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsBrightnessBarListener(
			final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (activity.brightnessMode == 1) {
			// progressToValue's result is multiplied by 255 and truncated to int, so a value of
			// 0.5 gives 127.
			activity.brightness = (int) (activity.progressToValue(progress) * 255.0F);
			BrightnessUtils.setScreenBrightness(
					activity.asActivity(), activity.brightness);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
