/*
 * Caches an SNS child row's name, icon and share-button views.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

public class SnsChildViewHolder {
	TextView nameText;
	ImageView iconView;
	ImageView shareButton;
}
