/*
 * Handles the Weibo SDK authorisation callbacks: a(), a(Bundle) and a(exception). Each of them
 * clears manager.authInProgress. From the Bundle it builds the shared static
 * WeiboManager.accessToken. When that token's a() check passes, it saves the token and then does
 * one of three things: toasts only (onlyAuthorize), fetches the user info, or binds directly.
 */
package com.brabedex.services.account;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.WeMediaApplication;

class WeiboAuthListener implements com.sina.weibo.sdk.a.d {

	final WeiboManager manager;
	final boolean onlyAuthorize;

	WeiboAuthListener(final WeiboManager manager,
			final boolean onlyAuthorize) {
		this.manager = manager;
		this.onlyAuthorize = onlyAuthorize;
	}

	@Override
	public void a() {
		manager.authInProgress = false;
	}

	@Override
	public void a(Bundle values) {
		manager.authInProgress=false;
		WeiboManager.accessToken= com.sina.weibo.sdk.a.a_2.a(values);
		if( WeiboManager.accessToken.a() ){
			WeiboTokenStore.saveToken(WeMediaApplication.appContext, WeiboManager.accessToken);
			if (onlyAuthorize) {
				ToastUtils2.showToast(manager.activity, "微博授权成功");
			} else {
				// A nickname already present in the Bundle lets the bind skip the user-info
				// request.
				if (values.getString("com.sina.weibo.intent.extra.NICK_NAME") == null) {
					ToastUtils2.showToast(manager.activity, "微博授权成功，正在获取用户信息");
					manager.requestUserInfo(values);
				} else {
					manager.bindWeiboAccount(values);
				}
			}
		} else {
			// When the a() check fails, nothing is saved and a centred toast is shown instead.
			Toast toast=Toast.makeText(manager.activity, "授权失败，请确认微博帐号信息", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
		manager.authInProgress=false;
		ToastUtils2.showToast(null, "授权失败:"+exception.getMessage());
	}

}
