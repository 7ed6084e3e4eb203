/*
 * Turns the flower-send result into handler messages. Status 0 posts -1; any other status posts -2
 * with the trimmed error text as its object, which the handler shows and uses to roll back the
 * count.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Message;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppUtils;
import com.brabedex.util.net.ApiResponse;

class FlowerCountCallback implements ResultCallback {
	final FlowerCountHandler flowerCountHandler;

	FlowerCountCallback(FlowerCountHandler handler) {
		flowerCountHandler = handler;
	}

	@Override
	public void onResult(int account_id, ApiResponse response) {
		int status = response.getStatus();
		if (status == 0) {
			flowerCountHandler.activity.uiHandler
					.sendEmptyMessage(-1);
		} else {
			String msgString = AppUtils
					.getErrorMessageOrNetwork(response)
					.trim();
			Message msg1 = Message.obtain();
			msg1.obj = msgString;
			msg1.what = -2;
			flowerCountHandler.activity.uiHandler
					.sendMessage(msg1);
		}
	}
}
