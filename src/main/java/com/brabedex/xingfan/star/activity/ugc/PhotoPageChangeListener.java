package com.brabedex.xingfan.star.activity.ugc;

import android.support.v4.view.bn;

class PhotoPageChangeListener implements bn {
    final TopicPhotosActivity activity;

    PhotoPageChangeListener(TopicPhotosActivity topicphotosactivity) {
        activity = topicphotosactivity;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        // Only the selected page index is tracked; scroll-state and offset callbacks are left
        // empty.
        activity.currentIndex = position;
    }
}
