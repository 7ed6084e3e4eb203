/*
 * Selects font size type 2. It is stored in fontSizeType before setFontSize applies it, so the
 * activity keeps the choice.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

/** 第三种字号 */
class NovelSectionDetailsThirdModeListener implements View.OnClickListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsThirdModeListener(
			final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fontSizeType = 2;
		activity.setFontSize(activity.fontSizeType);
	}
}
