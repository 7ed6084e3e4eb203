/*
 * UI-thread task for a failed Weibo profile request. It shows a failure toast on the manager's
 * activity and dismisses the pending popup.
 */
package com.brabedex.services.account;

import com.brabedex.util.ToastUtils2;

class WeiboUserInfoFailTask implements Runnable {
	final WeiboUserInfoCallback callback;

	WeiboUserInfoFailTask(WeiboUserInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastUtils2.showToast(callback.manager.activity, "获取微博用户信息失败");
		ToastUtils2.dismissPopup();
	}

}
