/*
 * Confirm callback behind the delete dialog of a notification row: confirming removes the item at
 * the captured position from the notification adapter and redraws the list; cancelling does
 * nothing.
 */
package com.brabedex.personal.adapter;

import com.brabedex.util.ConfirmCallback;

class NotifyDeleteCallback implements ConfirmCallback {
    final NotifyLongClickListener listener;
    private final int position;

    NotifyDeleteCallback(final NotifyLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void sure() {
        listener.adapter.getItems().remove(position);
        listener.adapter.notifyDataSetChanged();
    }

    @Override
    public void cancel() {

    }
}
