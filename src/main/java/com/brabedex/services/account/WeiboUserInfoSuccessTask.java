/*
 * UI-thread task posted when the Weibo profile arrives. It shows a toast on the manager's activity
 * saying login is under way.
 */
package com.brabedex.services.account;

import com.brabedex.util.ToastUtils2;

class WeiboUserInfoSuccessTask implements Runnable {
	final WeiboUserInfoCallback callback;

	WeiboUserInfoSuccessTask(WeiboUserInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastUtils2.showToast(callback.manager.activity,
				"获取微博用户信息成功，正在登录...");
	}

}
