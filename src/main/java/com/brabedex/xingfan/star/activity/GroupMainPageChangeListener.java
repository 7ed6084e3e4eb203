/*
 * Forwards each page selection from the group pager to GroupMainFragment.selectTab, which moves
 * the underline and updates the tabs. The switch has no effect, and scroll callbacks are ignored.
 */
package com.brabedex.xingfan.star.activity;

import android.support.v4.view.ViewPager;

public class GroupMainPageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupMainFragment mainFragment;

    public GroupMainPageChangeListener(GroupMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onPageSelected(int index) {
        switch (index) {
            case 0:
                break;
            default:
                break;

        }
        mainFragment.selectTab(index);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
