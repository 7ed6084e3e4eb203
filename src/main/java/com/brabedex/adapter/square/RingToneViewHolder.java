/*
 * Caches a ring tone row's views, found at inflation and reused via the tag.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

public class RingToneViewHolder {
	ImageView selectedIcon;
	TextView nameText;
	TextView lengthText;
	ImageView setRingButton;
	ImageView playButton;
	

}
