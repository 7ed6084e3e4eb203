/*
 * Clickable span over the trailing part of a reply's nickname line. A tap opens the reply popup
 * aimed at the addressed user, under the adapter's parent comment, with an empty parent reply id.
 */
package com.brabedex.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brabedex.beans.UserBean;
import com.brabedex.services.ReplyPopup;
import com.brabedex.view.custom.ReplyList;

class ReplyTargetSpan extends ClickableSpan {
    final CommentAdapter2 adapter;
    private UserBean targetUser;
    ReplyList replyList;

    public ReplyTargetSpan(CommentAdapter2 commentAdapter2, UserBean user,
            ReplyList replyList2) {
        this.adapter = commentAdapter2;
        this.targetUser = user;
        replyList=replyList2;
    }

    @Override
    public void onClick(View widget) {

        ReplyPopup.showReplyPopup(adapter.activity, targetUser,
                new ReplySubmitCallback2(adapter, adapter.comment,
                        targetUser,"", replyList));

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Overriding without calling super skips the default link color and underline, so the text
        // keeps the colors from other spans.
        ds.setUnderlineText(false);
    }
}
