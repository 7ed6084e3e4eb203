/*
 * Callback that receives a loaded Bitmap through onBitmapLoaded.
 */
package com.brabedex.util.net;

import android.graphics.Bitmap;

public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap bitmap);
}
