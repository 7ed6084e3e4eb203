/*
 * Click listener that finishes the held topic activity on any click, closing the screen.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class TopicCloseListener
      implements View.OnClickListener {
    final TopicActivity activity;

    TopicCloseListener(TopicActivity topicactivity) {
        activity = topicactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
