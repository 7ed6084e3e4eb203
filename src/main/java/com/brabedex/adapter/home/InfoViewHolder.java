/*
 * Holds the title, subtitle and count text views of one row.
 */
package com.brabedex.adapter.home;

import android.widget.TextView;

public class InfoViewHolder {
	TextView countView;
	TextView subtitleView;
	TextView titleView;
}
