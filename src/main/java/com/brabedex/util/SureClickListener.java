/*
 * Positive-button listener that calls the ConfirmCallback's sure() and then dismisses the dialog;
 * ToastUtils2.showConfirmDialog attaches it.
 */
package com.brabedex.util;

import android.content.DialogInterface;

class SureClickListener implements DialogInterface.OnClickListener {
    private final ConfirmCallback callback;

    SureClickListener(ConfirmCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.callback.sure();
        dialog.dismiss();
    }
}
