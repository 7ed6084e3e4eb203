package com.brabedex.util.net;

/**
 * Delivers a prepared failure response to the listener on the UI thread.
 */
class GetErrorRunnable implements Runnable {
	final GetRequestTask owner;
	final ApiResponse response;

	GetErrorRunnable(GetRequestTask owner, ApiResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.request.getListener().onResult(owner.request.getType(), response);
	}
}
