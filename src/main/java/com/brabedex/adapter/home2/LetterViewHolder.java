/*
 * Holds the avatar, title, time, content and count views of one letter row.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

public class LetterViewHolder {
	ImageView avatarView;
	TextView titleView;
	TextView timeView;
	TextView contentView;
	TextView countView;
}
