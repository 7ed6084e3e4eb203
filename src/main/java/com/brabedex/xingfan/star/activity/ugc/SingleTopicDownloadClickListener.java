/*
 * Forwards any click to the activity's downImage with a null argument, whichever view was clicked.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.View;

// UGC 单话题下载按钮点击事件。
class SingleTopicDownloadClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    SingleTopicDownloadClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.downImage(null);
    }
}
