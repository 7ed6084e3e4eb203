/*
 * Turns each message into a countdown label on the modify-phone screen's send-code button.
 * msg.what carries the seconds left, and a value of zero or below restores the button for a new
 * request.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.brabedex.xingfan.star.R;

class CountdownHandler2 extends Handler
{
    final PersonalModifyPhoneActivity activity;

    CountdownHandler2(PersonalModifyPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        this.activity.sendCodeButton.setText("重新获取" + msg.what + "秒");
        // Negative values are treated like zero, so the button is re-enabled even if a count
        // overshoots.
        if (msg.what <= 0)
        {
            this.activity.sendCodeButton.setEnabled(true);
            this.activity.sendCodeButton.setBackgroundResource(R.drawable.btn_personal_small_shape);
            this.activity.sendCodeButton.setTextColor(Color.parseColor("#000000"));
            this.activity.sendCodeButton.setText("重新获取验证码");
        }
    }
}
