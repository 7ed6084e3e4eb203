/*
 * Confirm callback behind the delete dialog of a dynamic-feed row: confirming removes the item at
 * the captured position from the adapter reached through the long-click listener and redraws the
 * list, while cancelling does nothing.
 */
package com.brabedex.personal.adapter;

import com.brabedex.util.ConfirmCallback;

class DynamicDeleteCallback implements ConfirmCallback {
    final DynamicLongClickListener listener;
    private final int position;

    DynamicDeleteCallback(  final DynamicLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void sure() {
        // The index was fixed when the row was bound, so this removes whatever item sits at that
        // index when the user confirms.
        listener.adapter.getItems().remove(position);
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void cancel() {

    }
}
