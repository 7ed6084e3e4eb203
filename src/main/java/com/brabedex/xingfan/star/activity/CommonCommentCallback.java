/*
 * Result callback for posting a comment on the comment screen. A status of 0 means success: the
 * returned comment JSON becomes a bean shown at the top of the list with the current user's
 * nickname, the list replaces the empty view and the input is cleared; any other status toasts the
 * server's error message.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONObject;

class CommonCommentCallback
      implements ResultCallback {
    final CommonCommentActivity activity;

    CommonCommentCallback(CommonCommentActivity commoncommentactivity) {
        activity = commoncommentactivity;
    }

    @Override
    public void onResult(int i, ApiResponse apiresponse) {
        try {
            if (apiresponse.getStatus() == 0) {
                CommentDataBean commentdatabean = new CommentDataBean();
                commentdatabean.setJson(((JSONObject) apiresponse.getData()).getJSONObject("comment"));
                commentdatabean.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                activity.adapter.addItemFirst(commentdatabean);
                ToastUtils2.showToast(activity, AppConfig.supportSuccessMsg);
                // sPageSize is static, so this count is shared by every CommonCommentActivity
                // instance rather than kept per screen.
                CommonCommentActivity.sPageSize++;
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.clearInput();
            } else {
                ToastUtils2.showToast(activity, AppUtils.getErrorMessage(apiresponse));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
