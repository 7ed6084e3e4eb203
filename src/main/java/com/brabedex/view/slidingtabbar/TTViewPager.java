/*
 * A plain ViewPager that adds nothing beyond the constructors used in code and by XML inflation.
 */
package com.brabedex.view.slidingtabbar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the tab pages.
 */
public class TTViewPager extends ViewPager {

	public TTViewPager(Context context) {
		super(context);
	}

	public TTViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
