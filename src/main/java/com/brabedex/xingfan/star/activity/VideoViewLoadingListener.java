/*
 * Switches the video page between the comment button and the comment tab view as the scroll state
 * changes.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.view.custom.OnScrollStateListener;

class VideoViewLoadingListener
      implements OnScrollStateListener {
    final VideoViewObjectActivity activity;

    VideoViewLoadingListener(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onStateChanged(boolean flag, int i) {
        // A true state hides the button as INVISIBLE (4) and shows the tab; a false state restores
        // them only when the input is empty, so typed text keeps the tab showing.
        if (flag) {
            activity.commentButton.setVisibility(4);
            activity.commentTabView.setVisibility(0);
        } else if (activity.commentInput.getText().toString().equals("")) {
            activity.commentButton.setVisibility(0);
            activity.commentTabView.setVisibility(4);
        }
    }
}
