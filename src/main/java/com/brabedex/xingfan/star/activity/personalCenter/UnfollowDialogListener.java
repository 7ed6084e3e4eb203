/*
 * Confirmation callback for unfollowing: confirming asks SocialManager to cancel the follow of the
 * activity's card uid and hands the reply to a new UnfollowResultCallback bound to this listener;
 * cancelling does nothing.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.services.account.SocialManager;
import com.brabedex.util.ConfirmCallback;

class UnfollowDialogListener implements ConfirmCallback {
    final PersonalOtherDynamicActivity activity;

    UnfollowDialogListener(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void sure() {
        SocialManager.getInstance().cancelAttention(activity.cardInfo.getUid(),new UnfollowResultCallback(this),activity);
    }
}
