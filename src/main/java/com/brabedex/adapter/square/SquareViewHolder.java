/*
 * Caches a square row's icon, name and the layout whose gravity alternates.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SquareViewHolder {
	ImageView iconView;
	TextView nameText;
	LinearLayout alignLayout;

}
