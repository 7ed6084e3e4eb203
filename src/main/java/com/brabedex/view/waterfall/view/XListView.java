/*
 * Adds no behaviour: its three constructors pass straight to LoadMoreListView, so it acts exactly
 * as that list under its own type.
 */
package com.brabedex.view.waterfall.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brabedex.view.list.loadmore.LoadMoreListView;

/**
 * The waterfall page's list, a LoadMoreListView.
 */
public class XListView extends LoadMoreListView {

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
