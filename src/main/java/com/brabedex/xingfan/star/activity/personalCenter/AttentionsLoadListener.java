/*
 * Hooks into the list prepare and finish events for PersonalAttentionsActivity; both callbacks
 * have empty bodies, so registering it changes nothing.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.view.custom.ListActionListener;

/**
 * 关注列表
 */
class AttentionsLoadListener implements ListActionListener {
    final PersonalAttentionsActivity activity;

    AttentionsLoadListener(PersonalAttentionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onPrepare() {

    }

}
