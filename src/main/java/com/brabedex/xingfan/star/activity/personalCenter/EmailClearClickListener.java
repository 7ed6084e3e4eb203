/*
 * Empties the email field on click; if EmailTextWatcher watches that field, it then hides the
 * clear button.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;

class EmailClearClickListener implements View.OnClickListener {
    final PersonalCenterEmailRegisterActivity activity;

    EmailClearClickListener(PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emailInput.setText("");
    }
}
