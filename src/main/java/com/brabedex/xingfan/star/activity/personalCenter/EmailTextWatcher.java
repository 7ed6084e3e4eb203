/*
 * Shows the email field's clear button while the field contains text and hides it with GONE,
 * freeing its space, when the field is empty, checking after each edit.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EmailTextWatcher implements TextWatcher {
    final PersonalCenterEmailRegisterActivity activity;

    EmailTextWatcher(PersonalCenterEmailRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() == 0) {
            // Visibility is set only when it would change, so ordinary typing does not touch the
            // button on every keystroke.
            if (activity.emailClearButton.getVisibility() == View.VISIBLE) {
                activity.emailClearButton.setVisibility(View.GONE);
            }
        } else {
            if (activity.emailClearButton.getVisibility() != View.VISIBLE) {
                activity.emailClearButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
