/*
 * Closes ImageDetailViewActivity on any tap on the photo view. The tapped view and the coordinates
 * are ignored, so every tap exits.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

/** 点击图片退出浏览 */
class ImageDetailTapListener implements OnViewTapListener {

	final ImageDetailViewActivity activity;

	ImageDetailTapListener(final ImageDetailViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}

}
