/*
 * Receives the addAttention result for FollowClickListener and reaches the adapter through the
 * host listener.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

 class FollowResultCallback
  implements ResultCallback
{

    final FollowClickListener host;

    FollowResultCallback(FollowClickListener followclicklistener, PersonalCardInfo info1, View view1, int i)
    {
        host = followclicklistener;
        info = info1;
        view = view1;
        position = i;
    }

    public void onResult(int i, ApiResponse apiresponse)
    {
    	if(apiresponse.getStatus() == 0)
    	{
    		SocialManager.getInstance().addAttentionCard(info);
    		ToastUtils2.showToast(host.adapter.star, AppConfig.myMealMsg);
    		// On status 0, following is set to "1" and then the row is rebound. For example, a
    		// card with followed "1" then shows relation 2 and gets an UnfollowClickListener. A
    		// failure status changes nothing but the toast.
    		info.setFollowing("1");
    		host.adapter.bindView(view, position);
    	} else
    	{
    		ToastUtils2.showToast(host.adapter.star, "添加关注失败");
    	}
    }

    private final PersonalCardInfo info;
    private final View view;
    private final int position;



}
