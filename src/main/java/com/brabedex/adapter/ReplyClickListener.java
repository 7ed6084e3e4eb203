/*
 * Handles a tap on a reply row. After the login check, the reply goes to that row's author. For a
 * ReplyDataBean it also goes to that reply's id, while a CommentDataBean item gives an empty reply
 * id. The parent comment and the list come from the nested adapter's comment and replyList fields.
 * They are then passed to the host's CommentCallback, or to a ReplyPopup.
 */
package com.brabedex.adapter;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.beans.ReplyDataBean;
import com.brabedex.beans.UserBean;
import com.brabedex.callback.CommentCallback;
import com.brabedex.services.ReplyPopup;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final int position;

    ReplyClickListener(CommentAdapter commentAdapter, int i) {
        adapter = commentAdapter;
        position = i;
    }

    public void onClick(View view) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(adapter.host, adapter.host.getResources().getString(R.string.login_string));
        } else {
            UserBean user;
            // Stays empty unless the item at this position is a ReplyDataBean.
            String replyId = "";
            if (adapter.getItems().get(position) instanceof ReplyDataBean) {
                user = ((ReplyDataBean) adapter.getItems().get(position)).getUser();
                replyId = (((ReplyDataBean) adapter.getItems().get(position)).getReply_id());
            } else {
                user = ((CommentDataBean) adapter.getItems().get(position)).getUser();
            }
            if (adapter.host instanceof CommentCallback) {
                ((CommentCallback) adapter.host).onReply(adapter.comment, user, replyId);
            } else {
                ReplyPopup.showReplyPopup(adapter.host, user, new ReplySubmitCallback(adapter, adapter.comment, user, replyId, adapter.replyList));
            }

        }
    }
}
