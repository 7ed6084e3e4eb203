/*
 * Handles the result of posting a comment on the topic. On status 0 it builds a comment bean from
 * the response's comment object and sets the current account's nickname on it. It then prepends
 * the bean to the list, increments the displayed count, pushes the updated topic to
 * ObserverRegistry listeners and hides the keyboard. Any other status shows a failure toast, and
 * exceptions are only printed.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.data.cache.ObserverRegistry;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;

import org.json.JSONObject;

// UGC 单话题评论提交结果回调。
class SingleTopicCommentCallback implements ResultCallback {
    final SingleTopicActivity activity;

    SingleTopicCommentCallback(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onResult(int arg0, ApiResponse data) {
        try {
            if (data.getStatus() == 0) {
                CommentDataBean bean = new CommentDataBean();
                bean.setJson(((JSONObject) data.getData()).getJSONObject("comment"));
                bean.getUser().setName(AccountService.getInstance().getCurrentAccount().getNickname());
                activity.commentAdapter.addItemFirst(bean);
                ToastUtils2.showToast(activity, AppConfig.supportSuccessMsg);
                // The new count is read back from the displayed text: text "12" gives 13.
                int num = AppUtils.parseIntSafe(String.valueOf(activity.commentCountText.getText())) + 1;
                activity.topic.getActionMsg().setComment_times(num + "");
                // Listeners are notified only after the topic's comment count is updated, so they
                // see the new value.
                ObserverRegistry.getInstance().notifyListeners(activity.topic);
                activity.commentCountText.setText(num + "");
                activity.hideKeyboard();
            } else {
                ToastUtils2.showToast(activity, "我勒个去，失败了");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
