/*
 * Shows the outcome of a Weibo share. what 0 toasts failure; 1 toasts success, sets result code 1
 * and finishes the activity. Both dismiss the loading dialog when it exists, and other values do
 * nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.brabedex.xingfan.star.R;

class SinaWeiboHandler  extends Handler {
	final SinaWeiboActivity activity;

	SinaWeiboHandler(SinaWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(
					this.activity.getApplicationContext(), R.string.info_share_failed,
					Toast.LENGTH_LONG).show();

			if (this.activity.loadingDialog != null) {
				this.activity.loadingDialog.dismiss();
			}
			break;
		case 1:
			Toast.makeText(
					this.activity.getApplicationContext(), R.string.info_share_success,
					Toast.LENGTH_LONG).show();

			if (this.activity.loadingDialog != null) {
				this.activity.loadingDialog.dismiss();
			}
			// Result code 1 is set before finish so the caller receives it.
			this.activity.setResultCode(1);
			this.activity.finish();
		}
	}
}
