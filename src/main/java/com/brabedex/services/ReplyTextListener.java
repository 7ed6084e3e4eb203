/*
 * Callback that receives the text the user typed into the reply popup.
 */
package com.brabedex.services;

/**
 * 回复文字监听
 */
public interface ReplyTextListener {
    void onReplyText(String replyText);
}
