/*
 * Serves a ViewPager from TabPageProviders without building views: instantiateItem attaches the
 * content view each provider already holds, destroyItem detaches it, and isViewFromObject matches
 * the two by identity.
 */
package com.brabedex.view.slidingtabbar;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages built from TabPageProviders: each page is its provider's content view, titled by its
 * tab title.
 */
public class TabPagerAdapter extends PagerAdapter {
	private final List pages;

	public TabPagerAdapter(List pages) {
		this.pages = pages;
	}

	public TabPageProvider getPage(int position) {
		return (TabPageProvider) pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getPage(position).getTabPage().getTitle();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getPage(position).getTabPage().getContentView();
		// The provider hands back the same view each time, so destroyItem must have detached it
		// first; Android refuses to add a view that still has a parent.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
