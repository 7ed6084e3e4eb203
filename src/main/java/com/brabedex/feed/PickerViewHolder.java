/*
 * Keeps the image view of one picker slot along with its owning ImagePickerAdapter.
 */
package com.brabedex.feed;

import android.widget.ImageView;

public class PickerViewHolder {

    public ImageView image;

    final ImagePickerAdapter adapter;

    public PickerViewHolder(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }
}
