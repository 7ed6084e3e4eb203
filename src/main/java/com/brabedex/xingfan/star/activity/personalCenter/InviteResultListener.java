/*
 * Callback for a weibo invite request. Failures are only logged, and success posts
 * InviteSuccessRunnable to the activity's UI thread.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.util.AppLog;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.i;

class InviteResultListener
  implements h
{
    final PersonalInviteWeiboContactActivity activity;

    InviteResultListener(PersonalInviteWeiboContactActivity personalInviteWeiboContactActivity)
    {
        this.activity = personalInviteWeiboContactActivity;
    }

    @Override
    public void a(i e)
    {
        AppLog.print(e.a() + ":::" + e.getMessage());
    }

    @Override
    public void a(String response)
    {
        // The success callback may arrive off the UI thread, so the popup and toast work is posted
        // with runOnUiThread.
        this.activity.runOnUiThread(new InviteSuccessRunnable(this));
    }
}
