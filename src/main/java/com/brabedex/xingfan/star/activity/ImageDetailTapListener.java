package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.view.photoview.ViewTapListener;

/** 点击图片退出浏览 */
class ImageDetailTapListener implements ViewTapListener {

	final ImageDetailViewActivity activity;

	ImageDetailTapListener(final ImageDetailViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		// A tap anywhere on the image closes the viewer.
		activity.finish();
	}

}
