/*
 * Handles the server reply to a posted reply. On status 0 it builds a ReplyDataBean from the
 * response data and names its user with the current account's nickname. It then appends it to the
 * parent comment's replies, updates the reply count and rebinds the nested list's adapter. Other
 * statuses show a failure toast. Any exception is printed and swallowed.
 */
package com.brabedex.adapter;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class ReplyResultCallback implements ResultCallback {
    final ReplySubmitCallback parent;
    ReplyResultCallback(ReplySubmitCallback replySubmitCallback){
        parent=replySubmitCallback;
    }
    @Override
    public void onResult(int status, final ApiResponse result) {
        try {
            if (result.getStatus() == 0) {
                List replies = parent.comment.getReplies();
                // A comment with no replies yet gets a new list, which is stored back on the
                // comment below.
                if (replies == null) {
                    replies = new LinkedList();
                }
                ReplyDataBean reply = new ReplyDataBean();
                reply.setJson((JSONObject) result.getData());
                reply.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                replies.add(reply);
                parent.comment.setReply_times(replies.size() + "");
                parent.comment.setReplies(replies);
                ((CommentAdapter) parent.replyList.getAdapter()).setItems(replies);
                ToastUtils2.showToast(parent.adapter.host, AppConfig.supportSuccessMsg);
            } else {
                ToastUtils2.showToast(parent.adapter.host, AppConfig.supportFailMsg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
