/*
 * Turns numbered messages into UI actions on the star-selection screen. 2 shows a centered toast,
 * and 1 shows one and then saves and exits. 4, and 3 carrying true, set AppConfig.isDebug and then
 * save and exit. Every message, known or not, ends by dismissing the loading dialog if it is
 * showing.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.brabedex.util.AppConfig;

class SelectStarHandler extends Handler {
	final SelectStarActivity activity;

	SelectStarHandler(SelectStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		Toast toast = null;
		switch (message.what) {
		case 2:
			toast = Toast.makeText(this.activity, "下载失败", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case 1:
			toast = Toast.makeText(this.activity, "木有sdcard,不能换皮肤",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			this.activity.saveStarAndExit();
			break;
		case 3:
			// obj must be a Boolean; a null obj throws when unboxed, before the dialog is
			// dismissed.
			if ((Boolean) message.obj) {
				AppConfig.isDebug = true;
				this.activity.saveStarAndExit();
			} 
			
			break;

		case 4:
			AppConfig.isDebug = true;
			this.activity.saveStarAndExit();
			break;

		default:
			break;
		}
		if ((this.activity.loadingDialog != null)
				&& (this.activity.loadingDialog.isShowing()))
			this.activity.loadingDialog.dismiss();
	}
}
