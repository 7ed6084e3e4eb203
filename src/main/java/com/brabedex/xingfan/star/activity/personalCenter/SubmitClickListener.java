/*
 * Handles the find-password submit button. It keeps the trimmed input as the pending account, then
 * rejects text that is neither an email nor a phone number, and stops when there is no network.
 * Otherwise it shows the progress popup, hides the keyboard and starts a ResetPasswordTask.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brabedex.util.AppUtils;
import com.brabedex.util.NetworkUtils;
import com.brabedex.xingfan.star.R;

class SubmitClickListener implements View.OnClickListener
{
    final PersonalFindPwdActivity activity;

    SubmitClickListener(PersonalFindPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Stored before the task starts, because ResetPasswordTask reads pendingUser from the
        // activity on its background thread.
        this.activity.pendingUser = this.activity.userEdit.getEditableText().toString().trim();
        if ((!AppUtils.isValidEmail(this.activity.pendingUser)) && (!AppUtils.isValidPhone(this.activity.pendingUser)))
        {
            this.activity.showMessageDialogRes(R.string.personal_tips_wrong_mail_phone);
            return;
        }
        
        if (!NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext()))
        {
            this.activity.showMessageDialogRes(R.string.personal_tips_bad_network);
            return;
        }
        
        // The popup is optional; without it the request still runs with no progress shown.
        if (this.activity.popupWindow != null)
        {
            this.activity.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            if (this.activity.popupAnimation != null)
                this.activity.popupIcon.startAnimation(this.activity.popupAnimation);
            this.activity.popupText.setText(R.string.personal_tips_pwd_sending);
        }
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden only
        // when a focused view gives a window token.
        if ((((InputMethodManager)this.activity.getSystemService("input_method")) != null) && (this.activity.getCurrentFocus() != null))
            ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 0);
        new ResetPasswordTask(this.activity).execute(new Void[0]);
    }
}
