/*
 * Holds an avatar, a text view and an image view for one list row.
 */
package com.brabedex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.custom.RoundCircleImageView;

public class UserViewHolder {
    RoundCircleImageView avatar;
    TextView  text;
    ImageView image;
}
