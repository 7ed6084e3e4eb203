/*
 * Handles the unpraise request result, mirroring the praise callback. It first closes the loading
 * dialog if it is showing. On status 0 it clears the praised flag, decrements the stored count,
 * updates the count text and restores the normal icon. Any other status shows the network error
 * toast.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

// 取消点赞请求回调，恢复点赞状态和点赞数。
class UGCTopicUnpraiseCallback implements ResultCallback {
    final UGCTopicActivity activity;

    UGCTopicUnpraiseCallback(UGCTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int arg0, ApiResponse data) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (data.getStatus() == 0) {
            activity.topic.setHas_praise(false);
            // The string count is parsed and decremented: "5" becomes 4.
            int times = Integer.valueOf(activity.topic.getPraise_times()) - 1;
            activity.topic.setPraise_times(times + "");
            activity.praiseCountView.setText(times + "");
            // A count that reaches 0 shows the 赞 label in place of the number, so "1" becomes 0
            // and the text reads 赞.
            if (times == 0) {
                activity.praiseCountView.setText("赞");
            }
            activity.praiseIcon.setImageResource(R.drawable.nav_topic_zan);

        } else {
            ToastUtils2.showToast(activity, AppConfig.networkErrorMsg);
        }

    }
}
