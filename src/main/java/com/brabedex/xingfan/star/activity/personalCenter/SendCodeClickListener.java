/*
 * Handles the send-code tap on PersonalCenterPhoneRegistActivity: a valid phone number triggers
 * sendVerifyCode and disables and greys getCodeButton; otherwise a centred toast asks for a
 * correct number.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.R;

/**
 * 点击发送验证码
 */
class SendCodeClickListener implements View.OnClickListener {
    final PersonalCenterPhoneRegistActivity activity;

    SendCodeClickListener(PersonalCenterPhoneRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneEdit.getText().toString();
        if(AppUtils.isValidPhone(phone)) {
            activity.sendVerifyCode();
            // CountdownHandler restores this button's enabled state, background and label when the
            // countdown reaches zero.
            activity.getCodeButton.setEnabled(false);
            activity.getCodeButton.setTextColor(Color.parseColor("#ffffff"));
            activity.getCodeButton.setBackgroundResource(R.drawable.register_code_button_gray);
        } else {
            Toast toast = Toast.makeText(activity,"请输入正确的手机号码",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }
}
