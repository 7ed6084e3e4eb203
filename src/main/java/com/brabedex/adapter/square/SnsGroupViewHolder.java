/*
 * Caches an SNS group row's title, icon and arrow views.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

public class SnsGroupViewHolder {

	TextView titleText;
	ImageView iconView;
	ImageView arrowIcon;

}
