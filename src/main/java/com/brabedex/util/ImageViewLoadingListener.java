/*
 * Receives Universal Image Loader events for one ImageView and sizes the loaded bitmap to it. A
 * target width of 0 selects fitBitmapToView, and any other value scales the bitmap to the target
 * size. The view is made visible once the bitmap is set, and a failure posts LoadErrorRunnable to
 * the view's queue.
 */
package com.brabedex.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brabedex.view.custom.BitmapUtil;

public class ImageViewLoadingListener implements ImageLoadingListener {

	ImageView imageView;
	int targetWidth;
	int targetHeight;
	public ImageViewLoadingListener(ImageView imageView, int targetWidth, int targetHeight){
		this.imageView = imageView;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (targetWidth == 0){
			Bitmap bitmap = ImageLoadHelper.fitBitmapToView(imageView, loadedImage);
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}else{
			Bitmap bitmap = BitmapUtil.scaleBitmap(loadedImage, targetWidth, targetHeight);
			// A view with no measured size yet gets layout params that match the scaled bitmap.
			if (imageView.getWidth() == 0 || imageView.getHeight() == 0){
				imageView.getLayoutParams().width = bitmap.getWidth();
				imageView.getLayoutParams().height = bitmap.getHeight();
			}
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
		}
		imageView.post(new DelayedTask(this));
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		imageView.post(new LoadErrorRunnable(this));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
