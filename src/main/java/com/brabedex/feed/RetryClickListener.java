/*
 * Lets the user refill an empty media slot: a click asks the adapter's activity to pick media for
 * the stored position.
 */
package com.brabedex.feed;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    private final int position;

    RetryClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.pickMedia(position);
    }
}
