/*
 * Sets settingsChanged on NovelSectionDetailsActivity whenever its popup closes, whether or not
 * any setting was touched.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.PopupWindow;

/** 弹窗关闭时设置标记 */
class NovelSectionDetailsDismissListener implements PopupWindow.OnDismissListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsDismissListener(final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.settingsChanged = true;
	}
}
