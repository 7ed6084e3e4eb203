/*
 * Handles a tap on a comment row's reply button. Logged-out users get a login toast. Otherwise the
 * comment at the captured position is read, and a reply to its author starts. It goes through the
 * activity when the activity implements CommentCallback. If not, it goes through ReplyPopup, with
 * a ReplySubmitCallback2 tied to this row's nested reply list.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.services.ReplyPopup;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

class CommentReplyClickListener2 implements View.OnClickListener {
    final CommentAdapter2 adapter;
    private final int position;
    private final CommentViewHolder2 holder;

    CommentReplyClickListener2(CommentAdapter2 commentAdapter2, int position, CommentViewHolder2 holder) {
        this.adapter = commentAdapter2;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(adapter.activity,
                    adapter.activity.getResources()
                            .getString(R.string.loginFailMsg));
        } else {
            // The position was captured at bind time but the item is read now. The adapter's list
            // must still hold a CommentDataBean at that index.
            final CommentDataBean comment = (CommentDataBean) adapter
                    .getItems().get(position);
            // The empty string is the parent reply id. ReplyClickListener2 also uses it when the
            // tapped item is a comment rather than a reply.
            if (adapter.activity instanceof CommentCallback) {
                ((CommentCallback) adapter.activity).onReply(comment,
                        comment.getUser(), "");
            } else {
                ReplyPopup
                        .showReplyPopup(adapter.activity,
                                comment.getUser(),
                                new ReplySubmitCallback2(
                                        adapter,
                                        comment,
                                        comment.getUser(),
                                        "",
                                        holder.replyList));
            }
        }
    }
}
