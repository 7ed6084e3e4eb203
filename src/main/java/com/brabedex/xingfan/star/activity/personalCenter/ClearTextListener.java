package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;

/**
 * Click handler that empties the user field. Clearing the text also makes ClearButtonWatcher hide
 * the clear button.
 */
class ClearTextListener implements View.OnClickListener
{
    final PersonalFindPwdActivity activity;

    ClearTextListener(PersonalFindPwdActivity paramPersonalFindPwdActivity)
    {
        this.activity = paramPersonalFindPwdActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        this.activity.userEdit.setText("");
    }
}
