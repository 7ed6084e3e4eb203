/*
 * Tells the private letter list's adapter that its data changed, for callers that need a Runnable.
 */
package com.brabedex.xingfan.star.activity;

class NotifyDataSetChangedRunnable implements Runnable {
	final PrivateLetterActivity activity;

	NotifyDataSetChangedRunnable(PrivateLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.letterAdapter.notifyDataSetChanged();
	}
}
