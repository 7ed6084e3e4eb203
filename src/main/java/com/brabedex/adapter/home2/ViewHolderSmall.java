/*
 * Holds one small row's image and its name, badge, date, count and title texts.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderSmall {
	ImageView imageView;
    TextView nameView;
    TextView badgeView;
    TextView dateView;
    TextView countView;
    TextView titleView;
}
