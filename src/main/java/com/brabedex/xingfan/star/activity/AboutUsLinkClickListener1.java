/*
 * Click handler for the About Us screen that starts FeedBackIdeaActivity from that activity with
 * an explicit intent that carries no extras and expects no result.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback screen.
 */
class AboutUsLinkClickListener1
      implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsLinkClickListener1(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FeedBackIdeaActivity.class));
    }
}
