package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.util.VersionUpdater;

/**
 * Checks the server for a newer version of the app.
 */
class AboutUsLinkClickListener3
      implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsLinkClickListener3(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh VersionUpdater and starts its own check.
        new VersionUpdater(activity, true).checkUpdate();
    }
}
