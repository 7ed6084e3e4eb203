/*
 * Serves a list of prebuilt page Views to a ViewPager: each page object is the View itself, which
 * is added to the pager when instantiated and removed when destroyed, and isViewFromObject matches
 * views to pages by identity.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter2 extends PagerAdapter {
    private ArrayList photos;
    private int photoCount;

    final TopicPhotosActivity activity;

    public PhotoPagerAdapter2(TopicPhotosActivity topicphotosactivity,ArrayList photos) {
        super();
        activity = topicphotosactivity;
        this.photos = photos;
        // A null list counts as zero pages, so getCount reports 0 and the ViewPager asks for no
        // items to instantiate.
        photoCount = photos == null ? 0 : photos.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) photos
                .get(position % photoCount));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return photoCount;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            ((ViewPager) container).addView((View) photos.get(position
                    % photoCount), 0);
        } catch (Exception ex) {
            // the view may already be attached; it is returned either way
        }
        // The same View is returned whether or not addView succeeded; with 5 photos, position 3
        // maps to index 3, and a position of 7 would map to 2.
        return photos.get(position % photoCount);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // -2 (POSITION_NONE): every page is rebuilt when the data changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
