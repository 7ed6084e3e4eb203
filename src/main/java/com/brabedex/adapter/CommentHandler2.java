/*
 * Handler subclass holding its adapter; handleMessage ignores every message it receives.
 */
package com.brabedex.adapter;

import android.os.Handler;
import android.os.Message;

class CommentHandler2 extends Handler {
    final CommentAdapter2 adapter;

    CommentHandler2(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
