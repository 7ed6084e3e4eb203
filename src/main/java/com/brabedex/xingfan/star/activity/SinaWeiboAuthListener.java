/*
 * Receives the callbacks of the Weibo SDK interface d, where only the Bundle variant of a does any
 * work and the other three are empty. It reads access_token, expires_in and uid from the bundle
 * and builds a token on the activity. If the token's a() is true, it stores the token with the
 * uid. It then calls upload with the share text and image path when useUpload is set, or a with
 * the text alone otherwise; both report to the activity's requestListener.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Bundle;

import com.brabedex.util.AppLog;
import com.brabedex.weibo.WeiboTokenStore;

class SinaWeiboAuthListener implements com.weibo.sdk.android.d {
	final SinaWeiboActivity activity;

	SinaWeiboAuthListener(SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(Bundle values) {
		AppLog.print("values--------" + values.keySet());
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		this.activity.weiboToken = new com.weibo.sdk.android.a_2(token, expires_in);
		if (this.activity.weiboToken.a()) {
			WeiboTokenStore.saveWeiboToken(this.activity, this.activity.weiboToken, uid);
			com.weibo.sdk.android.j params = new com.weibo.sdk.android.j();
			params.a("access_token", this.activity.weiboToken.b());
			params.a("uid", uid);
			com.weibo.sdk.android.a.a_2 weiboAPI = new com.weibo.sdk.android.a.a_2(
					this.activity.weiboToken);
			if (this.activity.useUpload) {
				weiboAPI.upload(this.activity.shareText, this.activity.imagePath, "0.00",
						"0.00", this.activity.requestListener);
			} else {
				weiboAPI.a(this.activity.shareText, "0.00", "0.00",
						this.activity.requestListener);
			}
		}
	}

	@Override
	public void a(com.weibo.sdk.android.h exception) {
	}

	@Override
	public void a(com.weibo.sdk.android.i error) {
	}
}
