/*
 * Result callback for a comment posted on the video page. On status 0 the returned comment becomes
 * a bean named with the current user's nickname and placed first in the comment tab, and the shown
 * comment count goes up by one before the keyboard is hidden; other statuses toast the server's
 * error message.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONObject;

class VideoViewCommentCallback
      implements ResultCallback {
    final VideoViewObjectActivity activity;

    VideoViewCommentCallback(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onResult(int i, ApiResponse apiresponse) {
        try {
            if (apiresponse.getStatus() == 0) {
                CommentDataBean commentdatabean = new CommentDataBean();
                commentdatabean.setJson(((JSONObject) apiresponse.getData()).getJSONObject("comment"));
                commentdatabean.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                activity.commentTab.addItemFirst(commentdatabean);
                ToastUtils2.showToast(activity, AppConfig.supportSuccessMsg);
                // The count is read back from the label's own text and incremented, so "12"
                // becomes 13.
                int j = 1 + AppUtils.parseIntSafe((new StringBuilder()).append(activity.commentCount.getText()).toString());
                activity.commentCount.setText((new StringBuilder()).append(j).toString());
                activity.hideKeyboard();
            } else {
                ToastUtils2.showToast(activity, AppUtils.getErrorMessage(apiresponse));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
