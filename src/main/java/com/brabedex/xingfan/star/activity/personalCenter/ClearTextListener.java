/*
 * Empties the find-password activity's userEdit field on click; any text watchers on that field
 * see the change like a typed edit.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.View;

class ClearTextListener implements View.OnClickListener
{
    final PersonalFindPwdActivity activity;

    ClearTextListener(PersonalFindPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.userEdit.setText("");
    }
}
