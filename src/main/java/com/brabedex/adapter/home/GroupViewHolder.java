/*
 * Holds a group row's child views, found once at inflation, so binds and join callbacks reach them
 * directly.
 */
package com.brabedex.adapter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.view.custom.RoundCircleImageView;

public class GroupViewHolder {
	RoundCircleImageView avatar;
	TextView nameText;
	TextView memberCountText;
	TextView introText;
	LinearLayout joinButton;
	ImageView statusIcon;
}
