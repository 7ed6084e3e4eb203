/*
 * Result callback for a reply posted on the comment screen. On status 0 it appends the returned
 * reply, named with the current user's nickname, to the replied comment's replies, creating the
 * list when it is null, then refreshes the adapter, ends the list's loading state, clears the
 * input and leaves reply mode; other statuses toast the server's error message.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class CommonCommentReplyCallback
      implements ResultCallback {
    final CommonCommentActivity activity;

    CommonCommentReplyCallback(CommonCommentActivity commoncommentactivity) {
        activity = commoncommentactivity;
    }

    @Override
    public void onResult(int i, ApiResponse apiresponse) {
        try {
            if (apiresponse.getStatus() == 0) {
                List list = activity.replyComment.getReplies();
                if (list == null)
                    list = new LinkedList<Object>();
                ReplyDataBean replydatabean = new ReplyDataBean();
                replydatabean.setJson((JSONObject) apiresponse.getData());
                replydatabean.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                list.add(replydatabean);
                // The reply count is rewritten from the list size rather than incremented; with
                // two earlier replies the new value is "3".
                activity.replyComment.setReply_times((new StringBuilder()).append(list.size()).toString());
                activity.replyComment.setReplies(list);
                activity.adapter.notifyDataSetChanged();
                activity.listView.onLoadComplete();
                ToastUtils2.showToast(activity, "\u652F\u6301\u6210\u529F");
                activity.clearInput();
                activity.replying = false;
            } else {
                ToastUtils2.showToast(activity, AppUtils.getErrorMessage(apiresponse));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
