/*
 * Keeps the activity's currentIndex equal to the page the ViewPager last selected; scroll offsets
 * and scroll-state changes are ignored, so currentIndex changes only on selection.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final TopicPhotosActivity activity;

    PhotoPageChangeListener(TopicPhotosActivity topicphotosactivity) {
        activity = topicphotosactivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
    }
}
