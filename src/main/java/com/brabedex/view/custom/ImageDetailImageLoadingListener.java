/*
 * Tracks one image load for an ImageDetailFragment. The fragment's progress bar is shown when
 * loading starts and hidden when it ends, whether the load succeeds or fails. On success the photo
 * attacher is refreshed; on failure a debug line is logged under the fragment's tag and the
 * loader's memory cache is cleared.
 */
package com.brabedex.view.custom;

import android.graphics.Bitmap;
import android.view.View;

import com.brabedex.util.AppLog;

class ImageDetailImageLoadingListener extends com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener {
    final ImageDetailFragment fragment;

    ImageDetailImageLoadingListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.fragment.progressBar.setVisibility(View.GONE);
        // update makes the attacher re-measure the drawable that was just set, so zoom and pan fit
        // the new bitmap.
        this.fragment.photoViewAttacher.update();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        switch (failReason.getType()) {
            case IO_ERROR:
                AppLog.logDebugPrefixed(this.fragment.tag, null);
                break;
            case DECODING_ERROR:
                AppLog.logDebugPrefixed(this.fragment.tag, null);
                break;
            default:
                AppLog.logDebugPrefixed(this.fragment.tag, null);
                break;
        }
        this.fragment.progressBar.setVisibility(View.GONE);
        // The loader is shared, so this clears every image it holds in memory, not only this one.
        this.fragment.imageLoader.clearMemoryCache();
    }
}
