/*
 * Calls hideGroup(null) on the activity for any editor action without checking the action id or
 * event; returning false leaves the action unconsumed for the view's own handling.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.KeyEvent;
import android.widget.TextView;

// 编辑器动作事件时隐藏分组选择。
class NewUGCMainEditorDoneListener implements TextView.OnEditorActionListener {
    final NewUGCMainActivity activity;

    NewUGCMainEditorDoneListener(NewUGCMainActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.hideGroup(null);
        return false;
    }
}
