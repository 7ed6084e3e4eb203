/*
 * Result callback for a reply posted on the video page. On status 0 the returned reply, named with
 * the current user's nickname, is appended to the reply target's replies, created when null, then
 * the comment tab is refreshed, the keyboard is hidden and reply mode ends.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.ReplyDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

class VideoViewReplyCallback
      implements ResultCallback {
    final VideoViewObjectActivity activity;

    VideoViewReplyCallback(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onResult(int i, ApiResponse apiresponse) {
        try {
            if (apiresponse.getStatus() == 0) {
                List list = activity.replyTarget.getReplies();
                if (list == null)
                    list = new LinkedList<Object>();
                ReplyDataBean replydatabean = new ReplyDataBean();
                replydatabean.setJson((JSONObject) apiresponse.getData());
                replydatabean.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                list.add(replydatabean);
                // The reply count is set from the list size, so a target with four replies now
                // shows "5".
                activity.replyTarget.setReply_times((new StringBuilder()).append(list.size()).toString());
                activity.replyTarget.setReplies(list);
                activity.commentTab.notifyDataSetChanged();
                ToastUtils2.showToast(activity, AppConfig.supportSuccessMsg);
                activity.hideKeyboard();
                activity.replyMode = false;
            } else {
                // Unlike the comment callback, failure shows the fixed supportFailMsg rather than
                // the server's error text.
                ToastUtils2.showToast(activity, AppConfig.supportFailMsg);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
