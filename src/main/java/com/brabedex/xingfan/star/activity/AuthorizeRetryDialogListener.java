/*
 * Dialog listener that retries authorization: when the check on the activity passes it reloads the
 * stored authorizeUrl in the activity's WebView, otherwise it sends code 100 to the activity's
 * handler.
 */
package com.brabedex.xingfan.star.activity;

import android.content.DialogInterface;
import android.os.Message;

class AuthorizeRetryDialogListener
      implements android.content.DialogInterface.OnClickListener {
    final Authorize activity;

    AuthorizeRetryDialogListener(Authorize authorize) {
        activity = authorize;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if (com.tencent.d.a.a.a.a.d.a(activity)) {
            activity.webView.loadUrl(activity.authorizeUrl);
        } else {
            Message message = Message.obtain();
            message.what = 100;
            activity.handler.sendMessage(message);
        }
    }
}
