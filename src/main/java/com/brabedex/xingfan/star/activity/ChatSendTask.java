/*
 * Runnable that shows one chat letter: it clears the unread state for the letter's friend and id,
 * appends the payload to the adapter and scrolls the list to its last row.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.LetterBean;
import com.brabedex.services.account.SocialManager;

class ChatSendTask implements Runnable {
    final ChatActivity activity;
    private final Object payload;

    ChatSendTask(ChatActivity chatactivity, Object obj) {
        activity = chatactivity;
        payload = obj;
    }

    @Override
    public void run() {
        // The payload must be a LetterBean, or this cast throws ClassCastException.
        LetterBean letterbean = (LetterBean) payload;
        SocialManager.getInstance().clearUnread(letterbean.getFriend().getUserId(), letterbean.getId());
        activity.adapter.addItem(payload);
        activity.listView.smoothScrollToPosition(activity.adapter.getCount() - 1);
    }
}
