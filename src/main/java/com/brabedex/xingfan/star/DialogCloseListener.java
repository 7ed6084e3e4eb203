/*
 * Click handler for the close icon of MessageDialogActivity's message dialog. It dismisses the
 * dialog the activity's field holds at click time, and does nothing once the activity is finishing
 * or the field is null.
 */
package com.brabedex.xingfan.star;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final MessageDialogActivity activity;

    DialogCloseListener(MessageDialogActivity messagedialogactivity) {
        super();
        activity = messagedialogactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null && activity.isFinishing() == false) {
            if (((MessageDialogActivity) activity).dialog != null) {
                ((MessageDialogActivity) activity).dialog.dismiss();
            }
        }
    }
}
