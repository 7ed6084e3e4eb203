/*
 * A Runnable that does nothing when run; it only holds the activity.
 */
package com.brabedex.xingfan.star.activity;

class EmptyRunnable implements Runnable {
	final ReaderActivity activity;

	EmptyRunnable(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
