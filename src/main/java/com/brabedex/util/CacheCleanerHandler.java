/*
 * Handles the messages ClearCacheTask posts for a CacheCleaner: message 1 stops the spinner
 * animation and message 2 dismisses the loading popup, the latter only while the owner's Activity
 * is not finishing. Other message codes are ignored.
 */
package com.brabedex.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class CacheCleanerHandler extends Handler {
    final CacheCleaner owner;

    CacheCleanerHandler(CacheCleaner cleaner) {
        owner = cleaner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            if (this.owner.loadingImage != null) {
                this.owner.loadingImage.clearAnimation();
            }
            
            break;
        case 2:
            // The context is cast to Activity here, so this path expects the cleaner to be built
            // with an Activity.
            if (owner.context != null
                    && !((Activity) owner.context).isFinishing()) {
                if (owner.popupWindow != null) {
                    owner.popupWindow.dismiss();
                }
            }
            break;
        }
    }
}
