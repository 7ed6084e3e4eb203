/*
 * On click, asks for confirmation in a dialog on the adapter's activity, handing the same position
 * to a DeleteConfirmListener that acts on the answer.
 */
package com.brabedex.feed;

import android.view.View;

import com.brabedex.util.ToastUtils2;

class DeleteClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    private final int position;

    DeleteClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ToastUtils2.showConfirmDialog(adapter.activity,
                "确定删除?",
                new DeleteConfirmListener(this, position));
    }
}
