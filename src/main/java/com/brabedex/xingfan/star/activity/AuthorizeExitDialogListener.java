/*
 * Dialog button listener that finishes the authorization activity; the dialog and button index are
 * ignored, so any button it is attached to closes the screen.
 */
package com.brabedex.xingfan.star.activity;

import android.content.DialogInterface;

class AuthorizeExitDialogListener
      implements android.content.DialogInterface.OnClickListener {
    final Authorize activity;

    AuthorizeExitDialogListener(Authorize authorize) {
        activity = authorize;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
