/*
 * Timer task that posts an increasing counter, starting at 0, to the reader's handler on each run;
 * the handler reads it as session progress.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Message;

import java.util.TimerTask;

class FlowerTimerTask extends TimerTask {
	final FlowerClickListener flowerClickListener;
	private int counter;

	FlowerTimerTask(FlowerClickListener listener) {
		flowerClickListener = listener;
		counter = 0;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = counter++;
		flowerClickListener.activity.uiHandler.sendMessage(msg);
	}
}
