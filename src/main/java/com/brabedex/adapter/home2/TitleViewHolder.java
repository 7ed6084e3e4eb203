/*
 * Holds the title TextView of one HomeTopAdapter2 row, along with its owning adapter.
 */
package com.brabedex.adapter.home2;

import android.widget.TextView;

public class TitleViewHolder extends AdapterHolder {
	final HomeTopAdapter2 adapter3;

	TextView titleView;

	public TitleViewHolder(HomeTopAdapter2 adapter3) {
		super(adapter3);
		this.adapter3 = adapter3;
	}
}
