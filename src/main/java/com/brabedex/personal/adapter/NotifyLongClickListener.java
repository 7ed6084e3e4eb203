/*
 * Long-press handler for a notification row that opens a delete-confirmation dialog. The dialog's
 * callback is a NotifyDeleteCallback holding this listener and the row position.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.util.ToastUtils2;

class NotifyLongClickListener implements View.OnLongClickListener {
    final PersonalNotifyAdapter adapter;
    private final int position;

    NotifyLongClickListener(PersonalNotifyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtils2.showConfirmDialog(adapter.activity, "确认删除", new NotifyDeleteCallback(this, position));
        // Returning true consumes the long press so no click is also delivered to the row.
        return true;
    }
}
