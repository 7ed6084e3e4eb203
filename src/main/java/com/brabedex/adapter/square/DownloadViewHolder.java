/*
 * Caches one download row's views, found once at inflation and reused through the tag.
 */
package com.brabedex.adapter.square;

import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.view.square.DiaoBao_ProgressBar;

public class DownloadViewHolder {
	TextView nameText;

	DiaoBao_ProgressBar progressBar;
	TextView statusText;

	ImageView stateIcon;
	ImageView actionIcon;

}
