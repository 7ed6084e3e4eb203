package com.brabedex.xingfan.star.activity.ugc;

import android.support.v4.view.bn;

// UGC 单图预览页面切换监听器，负责维护当前图片索引。
class PageChangeListener implements bn {
    final SinglePhotoPhotoActivity activity;

    PageChangeListener(SinglePhotoPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // Keeps the activity's current index equal to the page that was last selected.
        activity.currentIndex = position;
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void b(int arg0) {
    }

}
