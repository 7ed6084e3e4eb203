/*
 * Receives the addAttention result for FollowOnceClickListener and reaches the adapter's activity
 * and bindView through the parent listener.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

class FollowOnceResultCallback
  implements ResultCallback
{

    final FollowOnceClickListener parent;

    FollowOnceResultCallback(FollowOnceClickListener followonceclicklistener, PersonalCardInfo info1, View view1, int i)
    {
        parent = followonceclicklistener;
        info = info1;
        view = view1;
        position = i;
    }

    public void onResult(int i, ApiResponse apiresponse)
    {
        // Status 0 counts as success: the card is added to SocialManager's attention list, a
        // success toast is shown and the row is redrawn. Any other status only shows a failure
        // toast and leaves the card unchanged.
        if(apiresponse.getStatus() == 0)
        {
            SocialManager.getInstance().addAttentionCard(info);
            ToastUtils2.showToast(parent.adapter.star, AppConfig.myMealMsg);
            // Following must be set to "1" before bindView, because bindView reads it to pick the
            // label and to install the unfollow listener on the button.
            info.setFollowing("1");
            parent.adapter.bindView(view, position);
        } else
        {
            ToastUtils2.showToast(parent.adapter.star, "\u6DFB\u52A0\u5173\u6CE8\u5931\u8D25");
        }
    }

    private final PersonalCardInfo info;
    private final View view;
    private final int position;

}
