package com.brabedex.feed;

import android.view.View;

import com.brabedex.services.account.AccountService;

/**
 * Sends the user to log in when the login placeholder is tapped.
 */
class LoginClickListener implements View.OnClickListener {
    final GroupAdapter adapter;

    LoginClickListener(GroupAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        AccountService.getInstance().reset();
    }
}
