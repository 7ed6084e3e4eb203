package com.brabedex.util;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.FailReason;
import com.d.a.b.a.ImageLoadingListener;
import com.brabedex.util.net.BitmapCallback;

/**
 * Passes only successful loads on to the callback; start, failure and cancel are ignored.
 */
class CallbackLoadingListener implements ImageLoadingListener {

	BitmapCallback callback;

	public CallbackLoadingListener(BitmapCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.onBitmapLoaded(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void b(String imageUri, View view) {

	}

}
