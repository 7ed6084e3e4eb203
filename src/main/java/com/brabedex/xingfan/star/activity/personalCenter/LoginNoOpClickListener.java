/*
 * Click listener for PersonalCenterLoginActivity whose onClick body is empty, so clicks on its
 * view produce no action.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;

class LoginNoOpClickListener implements View.OnClickListener {
    final PersonalCenterLoginActivity activity;

    LoginNoOpClickListener(PersonalCenterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
