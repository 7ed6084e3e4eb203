/*
 * A Handler whose handleMessage passes each message to the base Handler and adds no handling of
 * its own.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;

class ImagePagerHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
