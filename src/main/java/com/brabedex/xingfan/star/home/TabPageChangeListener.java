/*
 * Forwards each page selection from the home ViewPager to HomeTabFragment.selectTab, which updates
 * the indicator, the presenter and the label colours. Scroll progress and scroll state changes are
 * ignored.
 */
package com.brabedex.xingfan.star.home;

import android.support.v4.view.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeTabFragment host;

    public TabPageChangeListener(HomeTabFragment hometabfragment) {
        super();
        host = hometabfragment;
    }

    @Override
    public void onPageSelected(int i) {
        host.selectTab(i);

    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
