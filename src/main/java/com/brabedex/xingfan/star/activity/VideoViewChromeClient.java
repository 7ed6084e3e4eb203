/*
 * Chrome client for the video page that keeps its activity and overrides nothing, so
 * WebChromeClient defaults apply.
 */
package com.brabedex.xingfan.star.activity;

import android.webkit.WebChromeClient;

class VideoViewChromeClient
        extends WebChromeClient {
    final VideoViewObjectActivity activity;

    VideoViewChromeClient(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }
}
