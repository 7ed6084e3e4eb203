/*
 * Holds the index, title, length and icon views of one chapter row.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

public class ChapterViewHolder {
	TextView indexView;
    TextView lengthView;
    ImageView iconView;
    TextView titleView;
}
