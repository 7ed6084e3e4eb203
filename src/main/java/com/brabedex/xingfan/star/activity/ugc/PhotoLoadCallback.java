/*
 * Handles the end of one photo download: puts the bitmap into the activity's loadedItems at this
 * page's index, hides that page's progress bar and attaches a PhotoViewAttacher to the image view
 * so it gains pinch-zoom and pan gestures.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brabedex.util.net.BitmapCallback;
import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoLoadCallback implements BitmapCallback {
    private final int index;
    private final ProgressBar progressBar;
    private final ImageView imageView;

    final TopicPhotosActivity activity;

    PhotoLoadCallback(TopicPhotosActivity topicphotosactivity,int index, ProgressBar progressBar, ImageView imageView) {
        activity = topicphotosactivity;
        this.index = index;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.loadedItems.set(index, bitmap);
        progressBar.setVisibility(View.GONE);
        new PhotoViewAttacher(imageView);
    }
}
