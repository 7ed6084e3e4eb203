/*
 * Runnable that WeiboLoginListener posts to the UI thread to show the fetching-user-info toast on
 * the manager's activity.
 */
package com.brabedex.services.account;

import com.brabedex.util.ToastUtils2;

class WeiboAuthNoticeTask implements Runnable {
	final WeiboLoginListener listener;

	WeiboAuthNoticeTask(WeiboLoginListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtils2.showToast(listener.manager.activity, "微博授权成功，正在获取用户信息");
	}

}
