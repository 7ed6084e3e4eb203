/*
 * Swaps the comment entry and the action bar as the input area opens or closes. Opening always
 * hides the entry and shows the action bar. Closing restores the entry only when the comment input
 * is empty, so text that has been typed keeps the action bar visible.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.View;

import com.brabedex.view.custom.OnStateChangeListener;

// UGC 单话题输入区状态变化监听器。
class SingleTopicInputStateListener implements OnStateChangeListener {
    final SingleTopicActivity activity;

    SingleTopicInputStateListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean isOpenned, int changedHeight) {
        if (isOpenned) {
            activity.commentEntry.setVisibility(View.INVISIBLE);
            activity.actionBar.setVisibility(View.VISIBLE);
        } else {
            if (activity.commentInput.getText().toString().equals("")) {
                activity.commentEntry.setVisibility(View.VISIBLE);
                activity.actionBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
