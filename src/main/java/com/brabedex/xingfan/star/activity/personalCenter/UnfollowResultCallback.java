/*
 * Handles the unfollow reply, reaching the activity through its dialog listener: on status 0 it
 * shows the configured message, removes the card from SocialManager's attention cache by uid,
 * marks it unfollowed and switches the button; any other status shows a failure toast.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

class UnfollowResultCallback implements ResultCallback {
    final UnfollowDialogListener dialogListener;

    UnfollowResultCallback(UnfollowDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResult(int result, ApiResponse response) {
        if (response.getStatus() == 0) {
            ToastUtils2.showToast(dialogListener.activity, AppConfig.notMyMealMsg);


            SocialManager.getInstance().removeAttentionCard(dialogListener.activity.cardInfo.getUid());

            // "0" mirrors the "1" that FollowResultCallback stores after a successful follow.
            dialogListener.activity.cardInfo.setFollowing("0");
            //按钮变成未关注状态
            dialogListener.activity.updateLikeState(false);

        } else {
            ToastUtils2.showToast(dialogListener.activity, "取消关注失败");
        }
    }
}
