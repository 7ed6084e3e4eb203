/*
 * On click, publishes the adapter's whole item list through WallpaperAdapter.selectedPhotos and
 * starts WallPaperPhotosActivity with the tapped index as PHOTO_POSITION.
 */
package com.brabedex.adapter.square;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.star.activity.square.WallPaperPhotosActivity;

class WallpaperClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    private final int position;

    WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The list travels through the static field rather than the intent; only the index goes as
        // an extra.
        WallpaperAdapter.selectedPhotos = adapter.getItems();
        Intent intent = new Intent(v.getContext(), WallPaperPhotosActivity.class);
        intent.putExtra("PHOTO_POSITION", position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
    }
}
