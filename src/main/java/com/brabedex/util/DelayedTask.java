/*
 * Runnable that, when run, closes the popup through ToastUtils2.dismissPopup.
 */
package com.brabedex.util;

class DelayedTask implements Runnable {
	final ImageViewLoadingListener host;

	DelayedTask(ImageViewLoadingListener host) {
		this.host = host;
	}

	@Override
	public void run() {
		ToastUtils2.dismissPopup();
	}
}
