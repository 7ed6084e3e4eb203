/*
 * Shows ToastUtils2's progress popup over the activity held by the given ActivityPostTask.
 */
package com.brabedex.util.net;

import com.brabedex.util.ToastUtils2;

class ShowProgressPostRunnable implements Runnable {
	final ActivityPostTask task;

	ShowProgressPostRunnable(ActivityPostTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtils2.showPopup(task.activity);
	}
}
