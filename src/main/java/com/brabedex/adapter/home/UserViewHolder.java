/*
 * Holds the avatar, name, time, level and count views of one user row.
 */
package com.brabedex.adapter.home;

import android.widget.TextView;

import com.brabedex.view.custom.RoundImageView;

public class UserViewHolder {
	TextView countView;
	RoundImageView avatarView;
	TextView nameView;
    TextView timeView;
    TextView levelView;
}
