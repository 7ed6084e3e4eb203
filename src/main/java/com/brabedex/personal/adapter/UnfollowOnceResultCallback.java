/*
 * Receives the cancelAttention result for UnfollowOnceClickListener and reaches the adapter
 * through the parent listener.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

class UnfollowOnceResultCallback
  implements ResultCallback
{

    final UnfollowOnceClickListener parent;

    UnfollowOnceResultCallback(UnfollowOnceClickListener unfollowonceclicklistener, PersonalCardInfo info1, View view1, int i)
    {
        parent = unfollowonceclicklistener;
        info = info1;
        view = view1;
        position = i;
    }

    public void onResult(int i, ApiResponse apiresponse)
    {
        // Status 0 counts as success. The card's uid is removed from SocialManager's attention
        // list, following is set to "0" and the row is rebound, which puts a
        // FollowOnceClickListener back on the button. Any other status only shows a failure toast.
        if(apiresponse.getStatus() == 0)
        {
            ToastUtils2.showToast(parent.adapter.star, AppConfig.notMyMealMsg);
            SocialManager.getInstance().removeAttentionCard(info.getUid());
            info.setFollowing("0");
            parent.adapter.bindView(view, position);
        } else
        {
            ToastUtils2.showToast(parent.adapter.star, "\u53D6\u6D88\u5173\u6CE8\u5931\u8D25");
        }
    }

    private final PersonalCardInfo info;
    private final View view;
    private final int position;
}
