/*
 * Holds the count, name and time text views of one row.
 */
package com.brabedex.adapter.home;

import android.widget.TextView;

public class StatsViewHolder {
	TextView countView;
	TextView nameView;
	TextView timeView;
}
