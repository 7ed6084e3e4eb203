/*
 * Dispatches toolbar clicks on the topic page by view id, after closing morePopup if it is
 * showing. Favorite, report, page jump and sort all require login and otherwise call
 * AccountService.reset; share needs no login. Each branch returns, so at most one action runs per
 * click, and an unmatched id only closes the popup.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brabedex.services.PostService2;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.ToastUtils;
import com.brabedex.xingfan.star.R;

// UGC 话题页操作按钮点击事件监听器。
class UGCTopicToolbarClickListener implements View.OnClickListener {
    final UGCTopicActivity activity;

    UGCTopicToolbarClickListener(UGCTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.morePopup != null && activity.morePopup.isShowing()) {
            activity.morePopup.dismiss();
        }
        if (v.getId() == R.id.fav_section) {
            if (AccountService.getInstance().isLoggedIn()) {
                // The request is chosen from hasFav as it was before the click; this listener does
                // not change hasFav, and the topic's flag is set to the opposite value.
                if (activity.hasFav) {
                    SocialManager.getInstance().removeFavorite(activity.topicId + "", activity);
                } else {
                    SocialManager.getInstance().addFavorite(activity.topicId + "", activity);
                }
                if (activity.topic != null) {
                    activity.topic.setHas_fav(!activity.hasFav);
                }
                Toast toast;
                // The toast text also follows the old hasFav: true shows the cleared text, false
                // the saved text.
                if (activity.hasFav) {
                    toast = ToastUtils.showToast(activity, "已清理");
                } else {
                    toast = ToastUtils.showToast(activity, "收藏成功，妥妥的！");
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // When not logged in, each action sends the user to log in and stops without sending a
            // request.
            AccountService.getInstance().reset();
            return;
        }
        if (v.getId() == R.id.ugc_topic_shield) {
            if (AccountService.getInstance().isLoggedIn()) {
                ShareService.getInstance().submitReport(activity.topicId + "", activity);
                return;
            }
            AccountService.getInstance().reset();
            return;
        }
        if (v.getId() == R.id.top_share) {
            activity.topShare(v);
            return;
        }
        if (v.getId() == R.id.cur_page) {
            if (AccountService.getInstance().isLoggedIn()) {
                // The dialog is shown first, then the soft input mode and keyboard toggle are
                // applied, and the page label reads nextPage over pageCount, for example 3 / 10.
                activity.replyDialog.show();
                activity.replyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                activity.inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                activity.replyDialog.getPageText().setText("当前 " + activity.nextPage + "" + " / " + activity.pageCount + " 页");
                return;
            }
            AccountService.getInstance().reset();
            return;
        }
        if (v.getId() == R.id.order_page) {
            if (AccountService.getInstance().isLoggedIn()) {
                activity.showLoadingDialog();
                // Sorting restarts at page 0 with a null cursor id, so the list reloads from the
                // beginning.
                activity.currentPage = 0;
                // isAscending true sends sort type 1 and false sends 2; the flag itself is not
                // flipped here.
                if (activity.isAscending) {
                    activity.sortType = 1;
                    PostService2.getInstance()
                            .loadTopicNewer(activity.topicId, null,
                                    activity.sortType, activity.currentPage, activity);
                } else {
                    activity.sortType = 2;
                    PostService2.getInstance()
                            .loadTopicNewer(activity.topicId, null,
                                    activity.sortType, activity.currentPage, activity);
                }
                return;
            }
            AccountService.getInstance().reset();
            return;
        }
    }

}
