/*
 * Handles the praise request result. It first closes the loading dialog if it is showing. On
 * status 0 it marks the topic praised, increments the stored count, updates the count text,
 * switches the icon and starts zoomInAnim. Any other status shows the network error toast.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

// 点赞请求回调，成功后同步本地点赞状态和点赞数显示。
class UGCTopicPraiseCallback implements ResultCallback {
    final UGCTopicActivity activity;

    UGCTopicPraiseCallback(UGCTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int arg0, ApiResponse data) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (data.getStatus() == 0) {
            String nickname = AccountService.getInstance().getCurrentAccount().getNickname();
            activity.topic.setHas_praise(true);
            // praise_times is stored as a string, so it is parsed and rewritten: "7" becomes 8.
            int times = Integer.valueOf(activity.topic.getPraise_times()) + 1;
            activity.topic.setPraise_times(times + "");
            activity.praiseCountView.setText(times + "");
            activity.praiseIcon.setImageResource(R.drawable.nav_topic_zan_click);
            // Starting zoomInAnim lets the attached animation listener follow it with the
            // zoom-out.
            activity.praiseIcon.startAnimation(activity.zoomInAnim);

        } else {
            ToastUtils2.showToast(activity, AppConfig.networkErrorMsg);
        }

    }
}
