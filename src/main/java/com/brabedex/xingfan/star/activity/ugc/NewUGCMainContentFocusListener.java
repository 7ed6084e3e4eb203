/*
 * Calls the activity's hideGroup with a null argument only when its view gains focus; losing focus
 * does nothing, so the group stays as it was.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.View;

// 输入框获得焦点时隐藏分组。
class NewUGCMainContentFocusListener implements View.OnFocusChangeListener {
    final NewUGCMainActivity activity;

    NewUGCMainContentFocusListener(NewUGCMainActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.hideGroup(null);
        }
    }
}
