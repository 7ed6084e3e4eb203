/*
 * Negative-button listener that calls the ConfirmCallback's cancel() and then dismisses the
 * dialog; ToastUtils2.showConfirmDialog attaches it.
 */
package com.brabedex.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    private final ConfirmCallback callback;

    CancelClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.cancel();
        dialog.dismiss();
    }
}
