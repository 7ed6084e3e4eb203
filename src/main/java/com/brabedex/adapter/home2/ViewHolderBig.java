/*
 * Holds one large row's name, date, count and title texts, its three image views and its two
 * divider views.
 */
package com.brabedex.adapter.home2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderBig {
	TextView nameView;
	TextView dateView;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    View divider1;
    View divider2;
	TextView countView;
    TextView titleView;
}
