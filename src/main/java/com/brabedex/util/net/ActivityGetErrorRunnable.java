package com.brabedex.util.net;

/**
 * Delivers a prepared failure response to the GET request's listener on the UI thread.
 */
class ActivityGetErrorRunnable implements Runnable {
	final ActivityGetTask owner;
	final ApiResponse response;

	ActivityGetErrorRunnable(ActivityGetTask owner, ApiResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.request.getListener().onResult(owner.request.getType(), response);
	}
}
