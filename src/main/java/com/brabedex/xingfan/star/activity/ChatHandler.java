/*
 * Handler attached to the chat activity that only calls the default handleMessage, so any message
 * sent to it has no effect.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;

class ChatHandler
      extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
