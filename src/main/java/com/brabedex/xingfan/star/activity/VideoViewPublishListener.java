/*
 * Click listener that forwards each click, with the clicked view, to the video activity's
 * publishComment method.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class VideoViewPublishListener
        implements View.OnClickListener {
    final VideoViewObjectActivity activity;

    VideoViewPublishListener(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onClick(View view) {
        activity.publishComment(view);
    }
}
