/*
 * Saves the push switch's state under "pushstatus" in MoreSetActivity's pushPrefs on every change.
 * commit writes synchronously, and its result is not checked.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.CompoundButton;

class MoreSetPushCheckListener implements CompoundButton.OnCheckedChangeListener {

	final MoreSetActivity activity;

	MoreSetPushCheckListener(final MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 保存用户是否接收推送
		activity.pushPrefs.edit().putBoolean("pushstatus", isChecked)
				.commit();
	}
}
