/*
 * Turns a click on a tab label into a page change. The view id picks an index, which is stored in
 * the fragment's selectedIndex, and the pager is moved there. The pager then calls
 * TabPageChangeListener, which runs selectTab. An unmatched id leaves selectedIndex unchanged.
 */
package com.brabedex.xingfan.star.home;

import android.view.View;

import com.brabedex.xingfan.star.R;

class TabClickListener implements View.OnClickListener {
    final HomeTabFragment host;

    TabClickListener(HomeTabFragment hometabfragment) {
        super();
        host = hometabfragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.top_text:
            host.selectedIndex = 0;
            break;
        case R.id.datai_text:
            host.selectedIndex = 1;
            break;
        case R.id.asia_text:
            host.selectedIndex = 2;
            break;
        case R.id.video_text:
            host.selectedIndex = 3;
            break;
        case R.id.novel_text:
            host.selectedIndex = 4;
            break;

        default:
            break;
        }
        host.viewPager.setCurrentItem(host.selectedIndex);

    }

}
