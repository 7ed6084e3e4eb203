/*
 * Receives the cancelAttention result for UnfollowClickListener. It keeps the tapped button and
 * the row view apart, using the first for the success toast's context and the second for
 * rebinding.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

class UnfollowResultCallback
  implements ResultCallback
{

    final UnfollowClickListener parent;

    /**
     * The first view is the tapped button and the second is the row. Swapping them would rebind
     * the wrong view.
     */
    UnfollowResultCallback(UnfollowClickListener unfollowclicklistener, View view1, PersonalCardInfo info1, View view2, int i)
    {
        parent = unfollowclicklistener;
        view = view1;
        info = info1;
        itemView = view2;
        position = i;
    }

    public void onResult(int i, ApiResponse apiresponse)
    {
        if(apiresponse.getStatus() == 0)
        {
            // Unlike UnfollowOnceResultCallback, success here does not touch SocialManager's
            // attention list; only the card's following flag is set to "0" before the rebind.
            ToastUtils2.showToast(view.getContext(), AppConfig.notMyMealMsg);
            info.setFollowing("0");
            parent.adapter.bindView(itemView, position);
        } else
        {
            ToastUtils2.showToast(parent.adapter.star, "\u53D6\u6D88\u5173\u6CE8\u5931\u8D25");
        }
    }

    private final PersonalCardInfo info;
    private final View itemView;
    private final int position;
    private final View view;
}
