/*
 * Calls the activity's hideGroup(null) for every editor action, whatever the action id or key
 * event, and returns false so the action stays unconsumed and default handling still runs.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.KeyEvent;
import android.widget.TextView;

// 编辑器动作事件时隐藏分组选择。
class NewUGCMainEditorActionListener implements TextView.OnEditorActionListener {
    final NewUGCMainActivity activity;

    NewUGCMainEditorActionListener(NewUGCMainActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.hideGroup(null);
        return false;
    }
}
