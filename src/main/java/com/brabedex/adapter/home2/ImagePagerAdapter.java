/*
 * Pages through a fixed list of views, where each page object is the View itself. Each view is
 * added to the pager when its page is instantiated and removed when it is destroyed, which is why
 * isViewFromObject compares by identity.
 */
package com.brabedex.adapter.home2;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList pages;

    public ImagePagerAdapter(ArrayList arrayList) {
        this.pages = arrayList;
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) this.pages.get(i));
        return this.pages.get(i);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) this.pages.get(i));
    }
}
