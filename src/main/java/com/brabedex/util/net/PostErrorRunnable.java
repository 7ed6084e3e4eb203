package com.brabedex.util.net;

/**
 * Delivers a prepared failure response to the POST listener on the UI thread.
 */
class PostErrorRunnable implements Runnable {
	final PostRequestTask owner;
	final ApiResponse response;

	PostErrorRunnable(PostRequestTask owner, ApiResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.request.getListener().onResult(owner.request.getType(), response);
	}
}
