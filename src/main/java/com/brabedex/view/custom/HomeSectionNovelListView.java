/*
 * Pull list whose constructors each install a HomeSectionNovelItemClickListener given this view,
 * and whose setAdapter keeps the HomeTopAdapter2 in a package field while handing it to the
 * parent.
 */
package com.brabedex.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.brabedex.adapter.home2.HomeTopAdapter2;

/**
 * List of a novel's sections; a tapped row opens the section.
 */
public class HomeSectionNovelListView extends PullToRefreshListView {

	/**
	 * Package-visible, so classes in this package can reach the typed adapter without a cast.
	 */
	HomeTopAdapter2 adapter;

	public HomeSectionNovelListView(Context context) {
		super(context);
		initViews();
	}

	public HomeSectionNovelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HomeSectionNovelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		setOnItemClickListener(new HomeSectionNovelItemClickListener(this));
	}

	public void setAdapter(HomeTopAdapter2 adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}
}
