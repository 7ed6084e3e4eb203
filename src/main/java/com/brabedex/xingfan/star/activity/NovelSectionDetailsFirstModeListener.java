/*
 * Selects font size type 0. The value is stored on the activity before setFontSize applies it, so
 * fontSizeType keeps the choice.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

/** 第一种字号 */
class NovelSectionDetailsFirstModeListener implements View.OnClickListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsFirstModeListener(final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fontSizeType = 0;
		activity.setFontSize(activity.fontSizeType);
	}
}
