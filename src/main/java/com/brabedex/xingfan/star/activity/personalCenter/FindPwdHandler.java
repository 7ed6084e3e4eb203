/*
 * Reacts to any message by closing the find-password progress popup and stopping its icon
 * animation. The message contents are ignored.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Handler;
import android.os.Message;

class FindPwdHandler extends Handler
{
    final PersonalFindPwdActivity activity;

    FindPwdHandler(PersonalFindPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Dismisses the popup only while the activity is not finishing, so a late message after
        // the screen closes does not touch its window.
        if ((this.activity != null) && (!this.activity.isFinishing()) && (this.activity.popupWindow != null))
            this.activity.popupWindow.dismiss();
        if (this.activity.popupIcon != null)
            this.activity.popupIcon.clearAnimation();
        super.handleMessage(msg);
    }
}
