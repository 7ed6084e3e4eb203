/*
 * Caches the avatar, name and check-mark views of one StarGridAdapter tile for reuse.
 */
package com.brabedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.RoundCircleImageView;

public class StarViewHolder {
    RoundCircleImageView avatar;
    TextView name;
    ImageView checkIcon;
}
