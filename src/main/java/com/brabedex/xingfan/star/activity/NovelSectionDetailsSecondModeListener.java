/*
 * Selects font size type 1. It is stored in fontSizeType before setFontSize applies it, so the
 * activity keeps the choice.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

/** 第二种字号 */
class NovelSectionDetailsSecondModeListener implements View.OnClickListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsSecondModeListener(
			final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fontSizeType = 1;
		activity.setFontSize(activity.fontSizeType);
	}
}
