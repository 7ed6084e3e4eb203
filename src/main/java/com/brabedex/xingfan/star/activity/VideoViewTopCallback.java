/*
 * Receives the top item loaded for the video page and shows it: a null bean is ignored, and the
 * WebView reloads only when no video is shown yet or the new id differs, so the same id arriving
 * twice loads once.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.util.AppUtils;

class VideoViewTopCallback
      implements HomeTopCallback {
    final VideoViewObjectActivity activity;

    VideoViewTopCallback(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    @SuppressLint("NewApi")
	public void onTopBeanLoaded(HomeTopBean hometopbean) {
        if (hometopbean != null)
            if (activity.videoInfo == null || !activity.videoInfo.getId().equals(hometopbean.getId())) {
                String s = hometopbean.getHtml_player();
                activity.videoInfo = hometopbean;
                activity.webView.loadUrl(s);
                // The comment label is updated only when the bean carries an action message.
                if (activity.videoInfo.getActionMsg() != null)
                    activity.commentCount.setText(AppUtils.normalizeIntString(activity.videoInfo.getActionMsg().getComment_times()));
            }
    }
}
