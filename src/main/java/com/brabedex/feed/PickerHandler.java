/*
 * Receives load progress from LoadImagesTask. Each message with what 1 refreshes the picker and
 * scrolls the activity to its end, and any other code is ignored.
 */
package com.brabedex.feed;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler {
    final ImagePickerAdapter adapter;

    PickerHandler(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:

                adapter.notifyDataSetChanged();
                adapter.activity.scrollToEnd();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
