/*
 * Invalidates its view on every message it receives, whatever the message holds. The no-argument
 * constructor ties the handler to the looper of the thread that creates it.
 */
package com.ant.liao;

import android.os.Handler;
import android.os.Message;

class InvalidateHandler extends Handler {

	final GifView2 view;

	InvalidateHandler(GifView2 view) {
		super();
		this.view = view;
	}

	/**
	 * Call {@link android.view.View#invalidate()}
	 */
	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}

}
