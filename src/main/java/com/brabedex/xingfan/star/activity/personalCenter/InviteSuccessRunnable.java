/*
 * Closes the invite popup and shows a success toast. It touches views, so it must run on the UI
 * thread.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.util.ToastUtils2;

class InviteSuccessRunnable
  implements Runnable
{
    final InviteResultListener listener;

    InviteSuccessRunnable(InviteResultListener inviteResultListener)
    {
        this.listener = inviteResultListener;
    }

    @Override
    public void run()
    {
    	this.listener.activity.invitePopup.dismiss();
        ToastUtils2.showToast(this.listener.activity, "发送邀请成功");
    }
}
