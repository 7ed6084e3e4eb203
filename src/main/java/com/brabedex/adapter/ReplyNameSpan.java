/*
 * Clickable span over the colon after a reply's target name. Tapping it opens a ReplyPopup
 * addressed to that target user, with an empty reply id, and posts into the given ReplyList.
 */
package com.brabedex.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brabedex.beans.UserBean;
import com.brabedex.services.ReplyPopup;
import com.brabedex.view.custom.ReplyList;

class ReplyNameSpan extends ClickableSpan {
    final CommentAdapter adapter;
    ReplyList replyList;
    private UserBean user;

    public ReplyNameSpan(CommentAdapter commentAdapter, UserBean replyToUser, ReplyList replyList) {
        adapter = commentAdapter;
        user = replyToUser;
        this.replyList=replyList;
    }

    public void onClick(View view) {
        ReplyPopup.showReplyPopup(adapter.host, user, new ReplySubmitCallback(adapter, adapter.comment, user, "", replyList));
    }

    /**
     * Draws the span text without the default link underline.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
