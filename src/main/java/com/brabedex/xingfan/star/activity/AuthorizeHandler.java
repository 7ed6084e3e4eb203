/*
 * Handler on the authorization activity that reacts to a single message code: 100 makes the
 * activity show dialog 4, and every other code is ignored.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;

class AuthorizeHandler extends Handler {
    final Authorize activity;

    AuthorizeHandler(Authorize authorize) {
        activity = authorize;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                activity.showDialog(4);
                break;
            default:
                break;
        }
    }
}
