/*
 * Click handler for a top-level comment's reply icon. Logged-out users get a login toast.
 * Otherwise the reply goes to the comment's author with an empty reply id. If the host activity
 * implements CommentCallback, the host handles the reply. Otherwise a ReplyPopup is shown, and its
 * submit goes through ReplySubmitCallback into this row's nested ReplyList.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.services.ReplyPopup;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final int position;
    private final CommentViewHolder holder;

    CommentReplyClickListener(CommentAdapter commentAdapter, int i, CommentViewHolder holder) {
        adapter = commentAdapter;
        this.position = i;
        this.holder = holder;
    }

    public void onClick(View view) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(adapter.host, adapter.host.getResources().getString(R.string.login_string));
        } else {
            // The item is looked up by the position stored at bind time, not by the clicked view.
            final CommentDataBean cmt = (CommentDataBean) adapter.getItems().get(position);
            if (adapter.host instanceof CommentCallback) {
                ((CommentCallback) adapter.host).onReply(cmt, cmt.getUser(), "");
            } else {
                ReplyPopup.showReplyPopup(adapter.host, cmt.getUser(), new ReplySubmitCallback(adapter, cmt, cmt.getUser(), "", holder.replyList));
            }
        }
    }
}
