/*
 * Prints the ActivityGetTask's activity and then shows the progress popup over it; ActivityGetTask
 * posts this through runOnUiThread.
 */
package com.brabedex.util.net;

import com.brabedex.util.ToastUtils2;

class ShowProgressGetRunnable implements Runnable {
	final ActivityGetTask task;

	ShowProgressGetRunnable(ActivityGetTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		System.out.println("activity===="+task.activity.toString());
		ToastUtils2.showPopup(task.activity);
	}
}
