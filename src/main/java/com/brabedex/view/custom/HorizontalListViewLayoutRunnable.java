/*
 * Runnable whose only action is requestLayout on its HorizontalListView, so a layout request can
 * be handed to code that runs it later.
 */
package com.brabedex.view.custom;

class HorizontalListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
