/*
 * A PagerAdapter over a list of page views that is captured at construction, with the count fixed
 * at that moment. Positions are reduced modulo count when views are added and removed. Each page
 * view is also its own key, which matches the identity test in isViewFromObject.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

// UGC 单图预览分页适配器。
class PhotoPagerAdapter extends PagerAdapter {
    final SinglePhotoPhotoActivity activity;
    private ArrayList pages;
    private int count;

    public PhotoPagerAdapter(SinglePhotoPhotoActivity activity, ArrayList arrayList) {
        this.activity = activity;
        pages = arrayList;
        // A null list gives a count of 0; otherwise the count is the list size at construction and
        // does not follow later changes to the list.
        count = arrayList == null ? 0 : pages.size();
    }

    @Override
    public void finishUpdate(View container) {


    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position % count));
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        try {
            ((ViewPager) view).addView((View) pages.get(position % count), 0);
        } catch (Exception exception) {

        }
        // Returns the view itself as the page key, so isViewFromObject can compare by identity.
        return pages.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    /**
     * The value -2 is PagerAdapter.POSITION_NONE.
     */
    @Override
    public int getItemPosition(Object object) {
        // 每次数据变化都重建页面
        return -2;
    }
}
