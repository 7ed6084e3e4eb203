/*
 * ImageView subclass whose three constructors pass straight to ImageView. It adds only a private
 * two-dimensional int table.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TransitionImageView extends ImageView { 

	private int[][] directions = new int[][] { { 1, 1}, { 1, -1}, { -1, -1}, { -1, 1} };

	public TransitionImageView(Context context) {
		super(context);
	}

	public TransitionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransitionImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	
}
