/*
 * Tap listener that ImageDetailFragment attaches to its PhotoViewAttacher. Taps on the image reach
 * onViewTap, whose body is empty, so they change nothing.
 */
package com.brabedex.view.custom;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

class ImageDetailPhotoTapListener implements OnViewTapListener {
    final ImageDetailFragment fragment;

    ImageDetailPhotoTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
    }
}
