/*
 * Relays adapter data events to a HorizontalListView. A change marks the list's data dirty and
 * asks for a redraw and a layout, while invalidation resets the list before doing the same.
 */
package com.brabedex.view.custom;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // dataChanged is written under the list's monitor, the same lock that onScroll holds when
        // updating scrollX.
        synchronized (this.listView) {
            this.listView.dataChanged = true;
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
