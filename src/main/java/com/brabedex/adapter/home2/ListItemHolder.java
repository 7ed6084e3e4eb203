/*
 * Holds the icon, title, author and count views of one article row.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
	TextView authorView;
    TextView countView;
    ImageView iconView;
    TextView titleView;
}
