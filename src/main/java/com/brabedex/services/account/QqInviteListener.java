package com.brabedex.services.account;

import android.app.Activity;

import com.brabedex.util.ToastUtils2;

class QqInviteListener implements com.tencent.tauth.b {
	final QqAuthManager manager;
	final Activity activity;

	QqInviteListener(QqAuthManager authManager, Activity activity) {
		manager = authManager;
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.tencent.tauth.d info) {
	}

	@Override
	public void a(Object response) {
		ToastUtils2.showToast(activity, "邀请好友成功");
	}

};
