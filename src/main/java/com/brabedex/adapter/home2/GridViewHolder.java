/*
 * Caches the icon and label views of one share grid cell and keeps a reference to its adapter.
 */
package com.brabedex.adapter.home2;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
	final FunctionGridAdapter adapter;
	ImageView iconView;
	TextView labelView;

	GridViewHolder(FunctionGridAdapter functionGridAdapter) {
		adapter = functionGridAdapter;
	}
}
