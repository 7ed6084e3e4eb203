/*
 * Listener for QqAuthManager.invite. It shows a success toast on completion and stays silent on
 * cancel or error.
 */
package com.brabedex.services.account;

import android.app.Activity;

import com.brabedex.util.ToastUtils2;

class QqInviteListener implements com.tencent.tauth.IUiListener {
	final QqAuthManager manager;
	final Activity activity;

	QqInviteListener(QqAuthManager authManager, Activity activity) {
		manager = authManager;
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(com.tencent.tauth.UiError info) {
	}

	@Override
	public void onComplete(Object response) {
		ToastUtils2.showToast(activity, "邀请好友成功");
	}

};
