/*
 * Click listener for the close icon of CacheCleaner's completion dialog; it dismisses alertDialog
 * only when the owner's context, cast to Activity, is non-null and not finishing.
 */
package com.brabedex.util;

import android.app.Activity;
import android.view.View;

class DismissOnClickListener implements View.OnClickListener {
    final CacheCleaner owner;

    DismissOnClickListener(CacheCleaner cleaner) {
        owner = cleaner;
    }

    @Override
    public void onClick(View v) {

        if (owner.context != null
                && !((Activity) owner.context).isFinishing()) {
            if (owner.alertDialog != null) {
                owner.alertDialog.dismiss();
            }
        }
    }
}
