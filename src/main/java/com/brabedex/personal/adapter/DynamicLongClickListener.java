/*
 * Long-press handler for a dynamic-feed row that opens a delete-confirmation dialog on the
 * adapter's activity and hands it a DynamicDeleteCallback carrying this listener and the row
 * position.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.util.ToastUtils2;

class DynamicLongClickListener implements View.OnLongClickListener {
    final PersonalDynamicAdapter adapter;
    private final int position;

    DynamicLongClickListener(PersonalDynamicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtils2.showConfirmDialog(adapter.activity, "确定删除", new DynamicDeleteCallback(this, position));
        // Returning true marks the long press as consumed, so Android does not treat it as an
        // ordinary click as well.
        return true;
    }
}
