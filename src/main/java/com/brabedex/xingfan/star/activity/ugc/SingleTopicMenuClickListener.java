/*
 * Handles the topic's more-menu entries. It first closes morePopup if it is showing, then
 * dispatches on the view id. Both report and favorite require login; without it
 * AccountService.reset runs and no request is sent. Any other id only closes the popup.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils;
import com.brabedex.xingfan.star.R;

// UGC 单话题更多菜单点击事件。
class SingleTopicMenuClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    SingleTopicMenuClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.morePopup != null && activity.morePopup.isShowing()) {
            activity.morePopup.dismiss();
        }
        switch (v.getId()) {
            case R.id.ugc_topic_shield:
                if (AccountService.getInstance().isLoggedIn()) {
                    ShareService.getInstance().submitReport(activity.articleId + "", activity);
                } else {
                    AccountService.getInstance().reset();
                }
                break;
            case R.id.ugc_topic_collect:
                if (AccountService.getInstance().isLoggedIn()) {
                    // The request is chosen from hasFavorite as it was before the click; this code
                    // never changes hasFavorite itself.
                    if (activity.hasFavorite) {
                        SocialManager.getInstance().removeFavorite(activity.articleId + "", activity);

                    } else {
                        SocialManager.getInstance().addFavorite(activity.articleId + "", activity);
                    }
                    if (activity.topic != null) {
                        // The topic's flag is set to the opposite of the old state, while the
                        // toast below still reads the old state.
                        activity.topic.setHas_fav(!activity.hasFavorite);
                    }
                    Toast toast;
                    // Example: hasFavorite true removes the favorite and shows the cancel text,
                    // while false adds it and shows AppConfig.followedMsg.
                    if (activity.hasFavorite) {
                        toast = ToastUtils.showToast(activity, "取消收藏");
                    } else {
                        toast = ToastUtils.showToast(activity, AppConfig.followedMsg);
                    }
                    // The toast returned by ToastUtils is centred before show is called.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    AccountService.getInstance().reset();
                }
                break;
        }

    }
}
