/*
 * A Handler for MoreSetActivity whose handleMessage only passes each message to the base Handler.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;

class MoreSetHandler extends Handler {

	final MoreSetActivity activity;

	MoreSetHandler(final MoreSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
