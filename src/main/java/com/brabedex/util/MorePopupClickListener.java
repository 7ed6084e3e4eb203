package com.brabedex.util;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.beans.ArticleItem;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.ReaderActivity;

/**
 * Handles the more-menu rows, dismissing the menu before acting on any of them. Report and
 * favorite require login; otherwise the user is sent to log in. The host activity is cast to
 * ReaderActivity.
 */
class MorePopupClickListener implements android.view.View.OnClickListener {
	final ReaderSettingsPopup host;

	MorePopupClickListener(ReaderSettingsPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (host.morePopup != null && host.morePopup.isShowing()) {
			host.morePopup.dismiss();
		}
		switch (v.getId()) {
		case R.id.item_report:
			if (AccountService.getInstance().isLoggedIn()) {
				ShareService.getInstance().submitReport(host.articleId+"", (ReaderActivity)host.activity);
			} else { //not logged in
				AccountService.getInstance().reset();
			}
			break;
		case R.id.item_settings:
			host.showPopupAt(host.anchorLayout);
			break;
		case R.id.item_favs:
			if (AccountService.getInstance().isLoggedIn()) {
				if (host.favorited) {
					SocialManager.getInstance().removeFavorite(host.articleId+"", (ReaderActivity)host.activity);
				} else {
					SocialManager.getInstance().addFavorite(host.articleId+"", (ReaderActivity)host.activity);
				}
				// Flips the first item's flag so the menu shows the new state next time it opens.
				// host.favorited still holds the old value, which picks the toast text below.
				if (host.items!= null) {
					ArticleItem articleItem = (ArticleItem) host.items.get(0);
					articleItem.setHas_fav(!host.favorited);
				}

				Toast favToast = null;
				if (host.favorited) { //had favorited
					favToast = ToastUtils.showToast(host.activity, "取消收藏");
				} else {
					favToast = ToastUtils.showToast(host.activity, AppConfig.followedMsg);
				}
				favToast.setGravity(Gravity.CENTER, 0, 0);
				favToast.show();
			} else { //not logged in
				AccountService.getInstance().reset();
			}
			break;
		}
	}
}
