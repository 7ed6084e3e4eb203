/*
 * Handles the server reply to a follow request from PersonalOtherDynamicActivity: on status 0 it
 * adds the shown card to SocialManager's attention cache, shows the configured success message,
 * marks the card as followed with "1" and switches the button; any other status only shows a
 * failure toast.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

class FollowResultCallback implements ResultCallback {
    final PersonalOtherDynamicActivity activity;

    FollowResultCallback(PersonalOtherDynamicActivity activity) {
        this.activity = activity;
    }

    public void onResult(int result, ApiResponse response) {
        if (response.getStatus() == 0) {
            SocialManager.getInstance().addAttentionCard(activity.cardInfo);
            ToastUtils2.showToast(activity, AppConfig.myMealMsg);
            activity.cardInfo.setFollowing("1");
            //按钮变成关注状态
            activity.updateLikeState(true);
        } else {
            ToastUtils2.showToast(activity, "添加关注失败");
        }

    }
}
