/*
 * Runs on the view's queue after a failed load; it dismisses the loading popup and shows the error
 * toast.
 */
package com.brabedex.util;

class LoadErrorRunnable implements Runnable {
	final ImageViewLoadingListener listener;

	LoadErrorRunnable(ImageViewLoadingListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ToastUtils2.dismissPopup();
		ToastUtils2.showToast(listener.imageView.getContext(),
				"Oops，很抱歉图碎了，请重新加载");
	}
}
