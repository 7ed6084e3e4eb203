/*
 * Handles the SDK's reply to a Tencent Weibo share. It first closes the loading dialog and the
 * progress popup if they are shown. It then toasts success and finishes when the reply is non-null
 * and its b() is true, and otherwise toasts failure and stays.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.Toast;

 class TecentWeiboShareCallback implements com.tencent.d.a.a.d.a_2 {
	final TecentWeiBoActivity activity;

	TecentWeiboShareCallback(TecentWeiBoActivity activity) {
		this.activity = activity;
	}

	public void a(Object returnValue) {
		com.tencent.d.a.a.c.c response = (com.tencent.d.a.a.c.c) returnValue;
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing())) {
			this.activity.loadingDialog.dismiss();
		}
		if ((this.activity.progressPopup != null)
				&& (this.activity.progressPopup.isShowing())) {
			this.activity.progressPopup.dismiss();
		}

		if ((response != null) && (response.b())) {
			Toast.makeText(this.activity, "成功", Toast.LENGTH_SHORT).show();
			this.activity.finish();
		} else {
			Toast.makeText(this.activity, "调用失败", Toast.LENGTH_SHORT).show();
		}
	}
}
