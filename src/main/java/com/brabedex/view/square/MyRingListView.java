/*
 * ListView that measures its height with an AT_MOST spec far larger than any screen, so it reports
 * a height that fits all of its rows instead of a bounded one.
 */
package com.brabedex.view.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyRingListView extends ListView {

	public MyRingListView(Context context) {
		super(context);
	}

	public MyRingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRingListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// measure with the largest possible height so every row is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The >> 2 keeps the size inside MeasureSpec's 30-bit size field, because the top two bits
		// carry the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
