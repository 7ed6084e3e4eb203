/*
 * Answers a pull-to-refresh on the private letter screen by asking the activity to reload its
 * list.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.view.refresh.callback.RefreshCallback;

class PrivateLetterRefreshListener implements RefreshCallback {
	final PrivateLetterActivity activity;

	PrivateLetterRefreshListener(PrivateLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reloadList();
	}
}
