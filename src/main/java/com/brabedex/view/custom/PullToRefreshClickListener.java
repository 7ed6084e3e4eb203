/*
 * Click listener that starts loading more rows on a PullToRefreshListView, but only when the list
 * has a load listener set.
 */
package com.brabedex.view.custom;

import android.view.View;

class PullToRefreshClickListener implements View.OnClickListener {
    final PullToRefreshListView listView;

    PullToRefreshClickListener(PullToRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        if (this.listView.loadListener != null) {
            this.listView.startLoadMore();
            ((PullToRefreshListView) this.listView).footView.setOnClickListener(null);
        }
    }
}
