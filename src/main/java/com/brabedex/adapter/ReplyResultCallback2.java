/*
 * Handles the server response after a reply is posted. On status 0 it builds a ReplyDataBean from
 * the response JSON and names its user after the current account's nickname. It appends the bean
 * to the parent comment's replies, creating the list if absent, and updates the reply count. Then
 * it pushes the list into the nested ReplyList's adapter. Any other status shows the failure
 * message. Exceptions are printed and swallowed, so a bad payload leaves the list unchanged.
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

class ReplyResultCallback2 implements ResultCallback {
    final ReplySubmitCallback2 parent;

    ReplyResultCallback2(ReplySubmitCallback2 replySubmitCallback2) {
        this.parent = replySubmitCallback2;
    }

    @Override
    public void onResult(int requestId, ApiResponse response) {
        try {
            if (response.getStatus() == 0) {
                List replies = parent.comment
                        .getReplies();
                if (replies == null) {
                    replies = new LinkedList();
                }
                ReplyDataBean replyDataBean = new ReplyDataBean();
                replyDataBean
                        .setJson((JSONObject) response.getData());
                // setJson must leave a user object on the bean. A null user throws here, and the
                // catch skips the rest of the update.
                replyDataBean.getUser().setName(
                        AccountService.getInstance().getCurrentAccount()
                                .getNickname());
                replies.add(replyDataBean);
                // The count is the list size after the append; for example, 3 earlier replies give
                // "4".
                parent.comment.setReply_times(replies.size()
                        + "");

                // Storing the list back matters when it was null and was just created above.
                parent.comment.setReplies(replies);
                ((CommentAdapter2) parent.replyList.getAdapter())
                        .setItems(replies);

                ToastUtils2.showToast(parent.adapter.activity,
                        AppConfig.supportSuccessMsg);

            } else {
                ToastUtils2.showToast(parent.adapter.activity,
                        AppConfig.supportFailMsg);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
