/*
 * Opens the full comment screen for the current video, passing its id parsed to an int as
 * article_id and the comment tab's items as data, with request code 1; with no video loaded a
 * click does nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.AppUtils;

import java.io.Serializable;

class VideoViewCommentClickListener
      implements View.OnClickListener {
    final VideoViewObjectActivity activity;

    VideoViewCommentClickListener(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.videoInfo != null) {
            Intent intent = new Intent(activity, CommonCommentActivity.class);
            intent.putExtra("article_id", AppUtils.parseIntSafe(activity.videoInfo.getId()));
            // The items list must be Serializable, or this cast throws.
            intent.putExtra("data", (Serializable) activity.commentTab.getItems());
            activity.startActivityForResult(intent, 1);
        }
    }
}
