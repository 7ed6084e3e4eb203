/*
 * Click listener for the about screen that keeps a reference to its activity but does nothing when
 * clicked.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

class AboutUsNoopListener
      implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsNoopListener(AboutUsActivity aboutusactivity) {
        activity = aboutusactivity;
    }

    @Override
    public void onClick(View view) {
    }
}
