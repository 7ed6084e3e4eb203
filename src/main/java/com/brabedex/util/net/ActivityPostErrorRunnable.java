package com.brabedex.util.net;

/**
 * Hands a prepared failure response to the POST request's listener on the UI thread.
 */
class ActivityPostErrorRunnable implements Runnable {
	final ActivityPostTask owner;
	final ApiResponse response;

	ActivityPostErrorRunnable(ActivityPostTask owner, ApiResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.request.getListener().onResult(owner.request.getType(), response);
	}
}
