/*
 * Updates the verification-code button of PersonalCenterPhoneRegistActivity from countdown
 * messages whose what field holds the seconds left, and restores the button once that value
 * reaches zero.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.brabedex.xingfan.star.R;

class CountdownHandler extends Handler {
    final PersonalCenterPhoneRegistActivity activity;

    CountdownHandler(PersonalCenterPhoneRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.getCodeButton.setText("重新获取" + msg.what + "秒");

        // The countdown text is written first, so at zero it is immediately replaced by the
        // original label, background and colour.
        if (msg.what <= 0) {
            activity.getCodeButton.setEnabled(true);
            activity.getCodeButton.setBackgroundResource(R.drawable.come_back_img);
            activity.getCodeButton.setTextColor(Color.parseColor("#000000"));
            activity.getCodeButton.setText("获取验证码");

        }
    }
}
