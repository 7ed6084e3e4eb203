/*
 * Click listener that closes the held authorization activity by calling its finish method,
 * whichever view was clicked.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class AuthorizeCloseListener
      implements android.view.View.OnClickListener {
    final Authorize activity;

    AuthorizeCloseListener(Authorize authorize) {
        activity = authorize;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
