package com.brabedex.xingfan.star.home;

import android.support.v4.view.bn;

/**
 * Forwards page-selected events to HomeTabFragment.selectTab; the scroll and state callbacks do
 * nothing.
 */
public class TabPageChangeListener implements bn {

    final HomeTabFragment host;

    public TabPageChangeListener(HomeTabFragment hometabfragment) {
        super();
        host = hometabfragment;
    }

    @Override
    public void a(int i) {
        host.selectTab(i);

    }

    @Override
    public void a(int i, float f, int j) {
    }

    @Override
    public void b(int i) {

    }

}
