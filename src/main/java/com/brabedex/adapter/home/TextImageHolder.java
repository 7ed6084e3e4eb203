/*
 * Holds the title, content, date and icon views of one row.
 */
package com.brabedex.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

public class TextImageHolder {
	TextView contentView;
	TextView dateView;
	ImageView iconView;
	TextView titleView;
}
