/*
 * Click handler for the brightness mode button. It flips the host's brightnessMode between 0
 * (auto) and 1 (manual), restyles the button and swaps which seek bar is shown. Its styles must
 * stay in step with those createSettingsPopup applies for the same mode.
 */
package com.brabedex.util;

import android.view.View;

import com.brabedex.xingfan.star.R;

class BrightnessModeToggleListener implements android.view.View.OnClickListener {
	final ReaderSettingsPopup host;

	BrightnessModeToggleListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
        if (host.brightnessMode == 0) { //auto, should change to manual mode
        	host.brightnessModeButton.setBackgroundResource(R.drawable.nav_bar_small_btn_blue);
        	host.brightnessModeButton.setTextColor(host.activity.getResources().getColor(R.color.base_white_color));
        	host.brightnessMode = 1;
            // Manual mode shows the live bar; auto mode shows the mirror bar, which
            // createSettingsPopup disables so it only displays the position.
            host.brightnessSeekBar.setVisibility(View.VISIBLE);
            host.brightnessMirrorSeekBar.setVisibility(View.GONE);
        } else { //manual mode, should change to auto mode
            host.brightnessModeButton.setBackgroundResource(R.drawable.nav_bar_small_btn_bg);
            host.brightnessModeButton.setTextColor(host.activity.getResources().getColor(R.color.base_blue_text_color));
            host.brightnessMode = 0;
            host.brightnessSeekBar.setVisibility(View.GONE);
            host.brightnessMirrorSeekBar.setVisibility(View.VISIBLE);
        }
	}
}
