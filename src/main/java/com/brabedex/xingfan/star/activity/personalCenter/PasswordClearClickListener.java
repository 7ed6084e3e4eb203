/*
 * Empties the password field on click; if PasswordTextWatcher watches that field, it then hides
 * the password clear button.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;

class PasswordClearClickListener implements View.OnClickListener {
    final PersonalCenterEmailRegisterActivity activity;

    PasswordClearClickListener(PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordInput.setText("");
    }
}
