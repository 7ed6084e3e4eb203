/*
 * Runnable that loads chat letters for fromId since updateTime, then reposts itself on the
 * activity's handler to run again 10000 ms (ten seconds) later.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.account.SocialManager;

class ChatPollTask implements Runnable {
    final ChatActivity activity;

    ChatPollTask(ChatActivity chatactivity) {
        activity = chatactivity;
    }

    @Override
    public void run() {
        SocialManager.getInstance().loadLetters(activity, activity.fromId, activity.updateTime);
        activity.handler.postDelayed(this, 10000L);
    }
}
