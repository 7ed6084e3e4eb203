/*
 * A LinearLayout that tells its listener, on each size change, whether its height shrank and by
 * how much.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {

	private OnStateChangeListener resizeListener;

	public ResizeLinearLayout(Context context) {
		super(context);
	}

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);

		// The delta is old minus new height, so it is negative when the layout grows. For example,
		// oldH 900 and h 600 give true and 300.
		if (this.resizeListener != null) {
			boolean ru = h < oldH;
			this.resizeListener.onStateChanged(ru, oldH - h);
		}
	}

	public void setOnLinearLayoutResizeListener(OnStateChangeListener listener) {
		this.resizeListener = listener;
	}

}
