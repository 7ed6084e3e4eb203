/*
 * Waits three seconds on its own thread, then posts message -3 so the flower handler re-enables
 * tapping on its own thread.
 */
package com.brabedex.xingfan.star.activity;

import android.os.SystemClock;

class DelayedResetRunnable implements Runnable {
	final FlowerCountHandler flowerCountHandler;

	DelayedResetRunnable(FlowerCountHandler handler) {
		flowerCountHandler = handler;
	}

	@Override
	public void run() {
		SystemClock.sleep(3000L);
		flowerCountHandler.activity.uiHandler
				.sendEmptyMessage(-3);
	}
}
