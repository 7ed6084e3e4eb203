/*
 * Keeps SinglePhotoPhotoActivity.currentIndex equal to the selected ViewPager page. Scroll
 * progress and scroll-state changes are ignored, so the index changes only when a page becomes
 * selected.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.support.v4.view.ViewPager;

// UGC 单图预览页面切换监听器，负责维护当前图片索引。
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final SinglePhotoPhotoActivity activity;

    PageChangeListener(SinglePhotoPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
