/*
 * Holds the child views of one row: a container, two icons, the title, status and hint texts, and
 * a progress bar.
 */
package com.brabedex.adapter.home;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadingViewHolder {
	RelativeLayout container;
	ImageView leftIcon;
	TextView titleView;
	ImageView rightIcon;
	TextView statusView;
	ProgressBar progressBar;
	TextView hintView;
}
