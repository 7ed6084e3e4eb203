/*
 * Handles the favourite and report buttons of the video screen, after dismissing the popup when it
 * is showing. Favourite calls SocialManager with the video id, removing when hasFav is set and
 * adding otherwise, then flips the bean's has_fav. Report sends the id to ShareService. Other ids
 * only dismiss the popup.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.xingfan.star.R;

class SingleVideoClickListener  implements  View.OnClickListener {
	final SingleVideoActivity activity;

	SingleVideoClickListener(SingleVideoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}
		switch (view.getId()) {
		case R.id.button_fav:
			if (AccountService.getInstance().isLoggedIn()) {
				// Toggles using the old hasFav; nothing is done until the video bean has loaded.
				if (this.activity.videoBean == null)
					break;
				if (this.activity.hasFav) {
					SocialManager.getInstance().removeFavorite(this.activity.videoBean.getId(),
							this.activity);
				} else {
					SocialManager.getInstance().addFavorite(this.activity.videoBean.getId(),
							this.activity);
				}
				// Only the bean's flag changes; activity.hasFav is left as it was.
				if (this.activity.videoBean != null)
					this.activity.videoBean.setHas_fav(!this.activity.hasFav);
			} else {
				// A logged-out favourite click only calls AccountService.reset.
				AccountService.getInstance().reset();
				break;
			}
			break;
		case R.id.button_report:
			// Report requires login; a logged-out user is only sent to log in.
			if (AccountService.getInstance().isLoggedIn()) {
				if (this.activity.videoBean != null)
					ShareService.getInstance().submitReport(this.activity.videoBean.getId(),
							this.activity);
			} else {
				AccountService.getInstance().reset();
			}
			break;
		}
	}
}
