/*
 * Answers the delete dialog for one MediaAdapter slot; cancel does nothing.
 */
package com.brabedex.feed;

import com.brabedex.util.ConfirmCallback;

class DeleteConfirmListener implements ConfirmCallback {
    final DeleteClickListener click;
    private final int position;

    DeleteConfirmListener(DeleteClickListener click, int position) {
        this.click = click;
        this.position = position;
    }

    public void cancel() {
    }

    public void sure() {
        click.adapter.getItems().remove(position);
        // Appending a null after the removal keeps the list length unchanged, and MediaAdapter
        // shows a null entry as a retry slot.
        click.adapter.getItems().add(null);
        click.adapter.notifyDataSetChanged();
    }
}
