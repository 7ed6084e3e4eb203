/*
 * Holds the still-image and GIF views of one media row.
 */
package com.brabedex.feed;

import android.widget.ImageView;

import com.ant.liao.GifView2;

public class MediaViewHolder {
    ImageView thumb;
    GifView2 gifView;
}
