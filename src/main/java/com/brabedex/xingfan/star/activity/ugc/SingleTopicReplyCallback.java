/*
 * Handles the result of posting a reply. On status 0 it appends the returned reply to
 * replyComment's replies, creating a LinkedList when there is none, and sets the nickname from the
 * current account. It then syncs reply_times, redraws the comment list, hides the keyboard and
 * clears isReplying. A non-zero status shows AppConfig.supportFailMsg and leaves isReplying set.
 * Exceptions are only printed.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

// UGC 单话题回复提交结果回调。
class SingleTopicReplyCallback implements ResultCallback {
    final SingleTopicActivity activity;

    SingleTopicReplyCallback(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onResult(int arg0, ApiResponse data) {
        try {
            if (data.getStatus() == 0) {
                List<ReplyDataBean> list = activity.replyComment.getReplies();
                if (list == null) {
                    list = new LinkedList<>();
                }
                ReplyDataBean bean = new ReplyDataBean();
                bean.setJson((JSONObject) data.getData());
                bean.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                list.add(bean);
                // The count comes from the list size, not an increment: two earlier replies plus
                // this one give "3".
                activity.replyComment.setReply_times(list.size() + "");
                // Setting the list back is what attaches a newly created list to the comment.
                activity.replyComment.setReplies(list);
                activity.commentAdapter.notifyDataSetChanged();
                ToastUtils2.showToast(activity, AppConfig.supportSuccessMsg);
                activity.hideKeyboard();
                activity.isReplying = false;
            } else {
                ToastUtils2.showToast(activity, AppConfig.supportFailMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
