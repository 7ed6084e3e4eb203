/*
 * Handles taps on the group list's login button: with no account logged in it calls
 * AccountService.reset(), and with one logged in the tap does nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.services.account.AccountService;

class GroupListLoginClickListener implements View.OnClickListener {
    final GroupListController controller;

    GroupListLoginClickListener(GroupListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!AccountService.getInstance().isLoggedIn()) {
            AccountService.getInstance().reset();
        }

    }
}
