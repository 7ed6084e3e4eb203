/*
 * Click listener for the send control that hands each click, and its view, to the video activity's
 * publishComment method.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class VideoViewSendListener
      implements View.OnClickListener {
    final VideoViewObjectActivity activity;

    VideoViewSendListener(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onClick(View view) {
        activity.publishComment(view);
    }
}
