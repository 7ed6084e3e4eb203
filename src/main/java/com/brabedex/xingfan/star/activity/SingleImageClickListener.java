/*
 * Handles the favourite and report items of the single-image screen, closing the popup first
 * whatever was clicked. Both actions require login, and a logged-out click only calls
 * AccountService.reset. Favourite adds or removes depending on the activity's hasFav, while report
 * submits the article id to ShareService. Other view ids do nothing beyond the dismissal.
 */
package com.brabedex.xingfan.star.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.ToastUtils;
import com.brabedex.xingfan.star.R;

class SingleImageClickListener implements View.OnClickListener {
	final SingleImageActivity activity;

	SingleImageClickListener(SingleImageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}

		switch (view.getId()) {
		case R.id.layout_fav:
			if (AccountService.getInstance().isLoggedIn()) {
				// The article id is turned into a string; the StringBuilder adds nothing beyond
				// String.valueOf.
				if (activity.hasFav) {
					SocialManager
							.getInstance()
							.removeFavorite(
									new StringBuilder(String
											.valueOf(activity.articleId))
											.toString(), activity);
				} else {
					SocialManager.getInstance().addFavorite(
							new StringBuilder(String
									.valueOf(activity.articleId)).toString(),
							activity);
				}
				AppLog.print("xxxx========" + activity.hasFav);
				if (activity.article != null) {
					// Only the article's flag is flipped here; activity.hasFav keeps its old
					// value, so the toast below still reads the state before the click.
					activity.article.setHas_fav(!activity.hasFav);
					AppLog.print("xxxx===33=====" + activity.hasFav);
				}
				// Calls article.getHas_fav() only when the article is set, like the guarded line above.
				if (activity.article != null)
					AppLog.print("xxxx====2====" + activity.article.getHas_fav());
				Toast toast = null;
				// hasFav true means this click removed the favourite, so the removal text is
				// shown; otherwise AppConfig.followedMsg is shown.
				if (activity.hasFav)
					toast = ToastUtils.showToast(activity,
							"取消收藏");
				else {
					toast = ToastUtils.showToast(activity,
							AppConfig.followedMsg);
				}

				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// When logged out, the user is sent to log in and nothing else happens.
				AccountService.getInstance().reset();
				break;
			}

			break;
		case R.id.layout_book_url:
			if (AccountService.getInstance().isLoggedIn()) {
				ShareService.getInstance().submitReport(
						new StringBuilder(String.valueOf(activity.articleId))
								.toString(), activity);
			} else {
				AccountService.getInstance().reset();
			}
			break;
		}

	}
}
