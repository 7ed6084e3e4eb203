/*
 * Weibo authorisation listener like WeiboAuthListener, but without the authInProgress flag or the
 * authorise-only mode. It stores the token in WeiboManager.accessToken, saves it when the a()
 * check passes, and then fetches user info or binds. Cancel is ignored, and a failed a() check is
 * silent.
 */
package com.brabedex.services.account;

import android.os.Bundle;

import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.WeMediaApplication;

class WeiboLoginListener implements com.sina.weibo.sdk.a.d {
	final WeiboManager manager;

	WeiboLoginListener(final WeiboManager manager) {
		this.manager = manager;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Bundle values) {
		WeiboManager.accessToken = com.sina.weibo.sdk.a.a_2.a(values);
		if (WeiboManager.accessToken.a()) {
			WeiboTokenStore.saveToken(WeMediaApplication.appContext,
					WeiboManager.accessToken);
			if (values.getString("com.sina.weibo.intent.extra.NICK_NAME") == null) {
				// Posted through runOnUiThread, so the toast shows on the UI thread whichever
				// thread delivers this callback.
				manager.activity
						.runOnUiThread(new WeiboAuthNoticeTask(this));
				manager.requestUserInfo(values);
			} else {
				manager.bindWeiboAccount(values);
			}
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
		ToastUtils2.showToast(manager.activity, "微博授权失败:" + exception.getMessage());
	}

}
