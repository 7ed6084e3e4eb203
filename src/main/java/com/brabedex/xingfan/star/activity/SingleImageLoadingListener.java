/*
 * On the GIF's frame callback, hides the static image view with GONE, which frees its layout
 * space, and calls ToastUtils2.dismissPopup.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.util.ToastUtils2;

class SingleImageLoadingListener implements com.ant.liao.FrameCallback {
	final SingleImageActivity activity;

	 SingleImageLoadingListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFrame() {
		activity.singleImageView.setVisibility(View.GONE);
		ToastUtils2.dismissPopup();
	}

}
