/*
 * Forwards the SDK's share outcome to the activity's handler as empty message 1 from the String
 * callback or 0 from the exception callback, which SinaWeiboHandler reads as success and failure.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.util.AppLog;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.i;

class SinaWeiboShareCallback implements h {
	final SinaWeiboActivity activity;

	SinaWeiboShareCallback(SinaWeiboActivity activity) {
		this.activity = activity;
	}

	public void a(String response) {
		AppLog.print("发送微博成功");
		activity.handler.sendEmptyMessage(1);
	}

	public void a(i weiBoException) {
		AppLog.print("发送微博失败" + weiBoException.getMessage());
		activity.handler.sendEmptyMessage(0);
	}
}
