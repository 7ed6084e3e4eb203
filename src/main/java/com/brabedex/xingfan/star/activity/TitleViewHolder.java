/*
 * Holds the title TextView of one topic row, so HomeTopAdapter can rebind recycled rows without
 * another lookup.
 */
package com.brabedex.xingfan.star.activity;

import android.widget.TextView;

public class TitleViewHolder {
	final HomeTopAdapter adapter;

	public TitleViewHolder(HomeTopAdapter adapter) {
		this.adapter=adapter;
	}

	public TextView titleText;


}
