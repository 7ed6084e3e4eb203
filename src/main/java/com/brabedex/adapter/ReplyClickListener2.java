/*
 * Handles a tap on a reply row inside a nested reply list. After the login check it finds the user
 * to answer and, for a ReplyDataBean, that reply's id. It then starts a reply under the adapter's
 * parent comment, through the activity's CommentCallback or through ReplyPopup.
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

class ReplyClickListener2 implements View.OnClickListener {
    final CommentAdapter2 adapter;
    private final int position;

    ReplyClickListener2(CommentAdapter2 commentAdapter2, int position) {
        this.adapter = commentAdapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(adapter.activity,
                    adapter.activity.getResources()
                            .getString(R.string.loginFailMsg));
        } else {
            UserBean replyToUser;
            // Stays empty when the item is a CommentDataBean, so the new reply then has no parent
            // reply id.
            String replyID="";
            if (adapter.getItems().get(position) instanceof ReplyDataBean) {
                replyToUser = ((ReplyDataBean) adapter.getItems().get(
                        position)).getUser();
                replyID=((ReplyDataBean) adapter.getItems().get(
                        position)).getReply_id();
            } else {
                replyToUser = ((CommentDataBean) adapter.getItems().get(
                        position)).getUser();
            }

            // adapter.comment is the parent comment that bindView set on this child adapter; the
            // reply goes under it, addressed to the tapped item's author.
            if (adapter.activity instanceof CommentCallback) {
                ((CommentCallback) adapter.activity).onReply(adapter.comment,
                        replyToUser, replyID);
            } else {
                ReplyPopup.showReplyPopup(adapter.activity, replyToUser,
                        new ReplySubmitCallback2(adapter, adapter.comment, replyToUser,replyID, adapter.replyList));

            }
        }
    }
}
