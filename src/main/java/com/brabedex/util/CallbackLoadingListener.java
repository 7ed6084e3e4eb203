/*
 * Wraps a BitmapCallback so it can be passed to ImageLoader as its listener.
 * ImageLoadHelper.displayImageWithCallback installs it only on a cache miss, so a cached image
 * never reaches the callback through this class.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brabedex.util.net.BitmapCallback;

/**
 * Passes loads on to the callback, a failure as a null bitmap; start and cancel are ignored.
 */
class CallbackLoadingListener implements ImageLoadingListener {

	/**
	 * Set once by the constructor and called from each completion and failure event.
	 */
	BitmapCallback callback;

	public CallbackLoadingListener(BitmapCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		callback.onBitmapLoaded(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.onBitmapLoaded(null);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
