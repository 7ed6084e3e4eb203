/*
 * Handles the favorite, settings and report items of NovelSectionDetailsActivity's more popup. The
 * popup closes before the clicked id is acted on.
 */
package com.brabedex.xingfan.star.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.ToastUtils;
import com.brabedex.xingfan.star.R;

/** 收藏、设置、举报 */
class NovelSectionDetailsMenuListener implements View.OnClickListener {

	final NovelSectionDetailsActivity activity;

	NovelSectionDetailsMenuListener(final NovelSectionDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}
		switch (v.getId()) {
		// 收藏
		case R.id.my_favorites_layout:
			if (AccountService.getInstance().isLoggedIn()) {
				// hasFav holds the state from before this click and is not flipped here; it picks
				// add or remove and the toast text. removeFavorite gets the id turned into a
				// string by concatenation.
				if (activity.hasFav) {
					SocialManager.getInstance().removeFavorite(
							activity.articleId + "", activity);
				} else {
					SocialManager.getInstance().addFavorite(activity.articleId,
							activity);
				}
				if (activity.detailBean != null) {
					// detailBean gets the opposite flag, so hasFav false stores true. A null bean
					// is skipped.
					activity.detailBean.setHas_fav(!activity.hasFav);
				}
				Toast toast;
				if (activity.hasFav) {
					toast = ToastUtils.showToast(activity, "取消收藏");
				} else {
					toast = ToastUtils.showToast(activity,
							AppConfig.followedMsg);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// For a logged-out user no favorite changes; the account service is reset instead.
				AccountService.getInstance().reset();
			}
			break;
		// 设置
		case R.id.comment_group_layout:
			// The settings popup is anchored to the toolbar.
			activity.showSettingsPopup(activity.toolBar);
			break;
		// 举报
		case R.id.scoop_layout:
			// Report only shows a centered confirmation toast, and no request is made here, unlike
			// in ImagePagerMenuClickListener.
			Toast toast = ToastUtils.showToast(activity, "举报成功，我们会尽快处理");
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		}
	}
}
