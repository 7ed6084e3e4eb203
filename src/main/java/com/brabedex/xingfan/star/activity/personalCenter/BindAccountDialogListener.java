/*
 * Answers an account-unbind confirmation dialog: confirming asks AccountService to cancel the
 * binding for the stored account type, passing the activity along, while cancelling leaves
 * everything as it was.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.ConfirmCallback;

class BindAccountDialogListener implements ConfirmCallback {
    private final int accountType;
    final PersonalBindAccountActivity activity;

    BindAccountDialogListener(PersonalBindAccountActivity activity, int accountType) {
        this.accountType = accountType;
        this.activity = activity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void sure() {
        AccountService.getInstance().cancelBind(accountType, activity);
    }
}
