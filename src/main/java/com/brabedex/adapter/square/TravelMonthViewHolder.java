/*
 * Caches a travel month row's routes grid and month label.
 */
package com.brabedex.adapter.square;

import android.widget.TextView;

import com.brabedex.view.custom.NoScrollGridView;

public class TravelMonthViewHolder {
	NoScrollGridView routesGrid;
	TextView monthText;

}
