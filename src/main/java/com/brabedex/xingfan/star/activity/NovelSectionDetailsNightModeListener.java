/*
 * Toggles NovelSectionDetailsActivity between brightness mode 0 and mode 1. Mode 1 highlights the
 * button, shows the manual bar and takes over the brightness. Mode 0 restores the plain button,
 * shows the auto bar and gives the brightness back. systemAutoBrightness decides whether each
 * switch changes the system's auto brightness or sets a value directly.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.util.BrightnessUtils;
import com.brabedex.xingfan.star.R;

/** 切换手动与自动亮度调节 */
class NovelSectionDetailsNightModeListener implements View.OnClickListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsNightModeListener(
			final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.brightnessMode == 0) {
			activity.brightnessModeButton
					.setBackgroundResource(R.drawable.setting_buttonbrightness_click);
			activity.brightnessModeButton.setTextColor(activity.getResources()
					.getColor(R.color.white));
			activity.brightnessMode = 1;
			activity.manualBrightnessBar.setVisibility(View.VISIBLE);
			activity.autoBrightnessBar.setVisibility(View.GONE);
			// If the system was on auto brightness, turning auto off is the only step here.
			// Otherwise the stored brightness is applied directly.
			if (activity.systemAutoBrightness) {
				BrightnessUtils
						.disableAutoBrightness(activity.asActivity());
			} else {
				BrightnessUtils.setScreenBrightness(
						activity.asActivity(), activity.brightness);
			}

		} else {
			activity.brightnessModeButton
					.setBackgroundResource(R.drawable.setting_buttonbrightness);
			activity.brightnessModeButton.setTextColor(activity.getResources()
					.getColor(R.color.textGrey));
			activity.brightnessMode = 0;
			activity.manualBrightnessBar.setVisibility(View.GONE);
			activity.autoBrightnessBar.setVisibility(View.VISIBLE);
			// Back in mode 0, the system's auto brightness is turned on again, or
			// origialBrightness is restored.
			if (activity.systemAutoBrightness) {
				BrightnessUtils
						.enableAutoBrightness(activity.asActivity());
			} else {
				BrightnessUtils.setScreenBrightness(
						activity.asActivity(),
						activity.origialBrightness);
			}
		}
	}
}
