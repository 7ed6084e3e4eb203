/*
 * Handler tied to a CommentAdapter; its handleMessage ignores every message it receives.
 */
package com.brabedex.adapter;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {
    final CommentAdapter adapter;

    CommentHandler(CommentAdapter commentAdapter) {
        adapter = commentAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
