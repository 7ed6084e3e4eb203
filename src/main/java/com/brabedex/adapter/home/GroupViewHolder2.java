/*
 * Caches the child views of one group row, so recycled rows skip the findViewById lookups.
 */
package com.brabedex.adapter.home;

import android.widget.TextView;

import com.brabedex.view.custom.NetworkImageView;

public class GroupViewHolder2 {
	TextView introView;
	TextView masterView;
	TextView memberView;
	TextView typeView;
	NetworkImageView iconView;
	TextView nameView;
}
