/*
 * Shows the find-password screen's clear button while the watched text is non-empty and hides it
 * with GONE once it becomes empty. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher
{
    final PersonalFindPwdActivity activity;

    ClearButtonWatcher(PersonalFindPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // The final text is checked, not the change itself, so pasting, deleting or calling
        // setText("") give the same result. The visibility is changed only when it differs from
        // the target.
        if ((s.toString().length() == 0))
        {
            if (this.activity.clearButton.getVisibility() == View.VISIBLE)
                this.activity.clearButton.setVisibility(View.GONE);
        }
        else if (this.activity.clearButton.getVisibility() != View.VISIBLE)
            this.activity.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
