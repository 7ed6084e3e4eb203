/*
 * Send-code handler on PersonalModifyPhoneActivity: a phone number accepted by
 * AppUtils.isValidPhone is checked through AccountService2.checkMobile with the activity as
 * callback, and the button is disabled and greyed; an invalid number shows a centred toast
 * instead.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.account.AccountService2;
import com.brabedex.util.AppUtils;
import com.brabedex.xingfan.star.R;

class PhoneCodeClickListener implements View.OnClickListener {
    final PersonalModifyPhoneActivity activity;

    PhoneCodeClickListener(PersonalModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.phoneInput.getText().toString();
        if(AppUtils.isValidPhone(phone)) {
            AccountService2.getInstance().checkMobile(activity.phoneInput.getText().toString(),activity);
            // Disabling right after the request keeps a second tap from sending another check.
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setTextColor(Color.parseColor("#ffffff"));
            activity.sendCodeButton.setBackgroundResource(R.drawable.register_code_button_gray);

        } else {
            Toast toast = Toast.makeText(activity,"请输入正确的手机号码",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }
}
