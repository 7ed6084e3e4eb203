/*
 * Handles the segment screen's more-menu actions, closing the popup first. A tap either toggles
 * the article's favorite or files a report, each only for a logged-in user. Logged-out users get
 * AccountService.reset instead.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;
import android.widget.Toast;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.ToastUtils;
import com.brabedex.xingfan.star.R;

class SegmentsActionClickListener implements View.OnClickListener {
	final SegmentsActivity activity;

	SegmentsActionClickListener(SegmentsActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}
		switch (v.getId()) {
		case R.id.click_segment:
			if (AccountService.getInstance().isLoggedIn()) {
				// The service call, the new has_fav value and the toast text all follow favorited
				// as it was before the tap; favorited itself is not changed here.
				if (activity.favorited) {
					SocialManager.getInstance().removeFavorite(
							activity.article.getId(), activity);
				} else {
					SocialManager.getInstance().addFavorite(
							activity.article.getId(), activity);
				}
				AppLog.print("xxxx========" + activity.favorited);
				if (activity.article != null) {
					activity.article.setHas_fav(!activity.favorited);

					AppLog.print("xxxx===33=====" + activity.favorited);
				}
				AppLog.print("xxxx====2===="
						+ activity.article.getHas_fav());
				Toast favToast;
				if (activity.favorited) {
					favToast = ToastUtils.showToast(activity, "取消收藏");
				} else {
					favToast = ToastUtils.showToast(activity,
							AppConfig.followedMsg);
				}
				// Gravity 17 is Gravity.CENTER, which places the toast in the middle of the
				// screen.
				favToast.setGravity(17, 0, 0);
				favToast.show();
			} else {
				AccountService.getInstance().reset();
			}
			break;
		case R.id.click_report:
			if (AccountService.getInstance().isLoggedIn()) {
				ShareService.getInstance().submitReport(
						activity.article.getId(), activity);
			} else {
				AccountService.getInstance().reset();
			}
		default:
			break;
		}
	}
}
