package com.brabedex.xingfan.star.activity;

/**
 * Page listener that routes every selected page index to GroupMainFragment.selectTab. Scroll-state
 * callbacks are ignored.
 */
public class GroupMainPageChangeListener implements android.support.v4.view.bn {
    final GroupMainFragment mainFragment;

    public GroupMainPageChangeListener(GroupMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void a(int index) {
        switch (index) {
            case 0:
                break;
            default:
                break;

        }
        mainFragment.selectTab(index);
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {

    }

    @Override
    public void b(int arg0) {

    }
}
