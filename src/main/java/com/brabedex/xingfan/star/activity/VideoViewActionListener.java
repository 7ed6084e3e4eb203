/*
 * Handles the video page's more menu: each click first dismisses the more popup if it is showing,
 * then the clicked view's id picks report or favourite; any other id does nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.view.View;

import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.xingfan.star.R;

class VideoViewActionListener
      implements View.OnClickListener {
    final VideoViewObjectActivity activity;

    VideoViewActionListener(VideoViewObjectActivity videoviewobjectactivity) {
        activity = videoviewobjectactivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.morePopup != null && activity.morePopup.isShowing())
            activity.morePopup.dismiss();
        switch (view.getId()) {
            case R.id.button_report:
                // Without a login the user is sent to log in instead of sending the report.
                if (AccountService.getInstance().isLoggedIn()) {
                    if (activity.videoInfo != null)
                        ShareService.getInstance().submitReport(activity.videoInfo.getId(), activity);
                } else
                    AccountService.getInstance().reset();
                break;
            case R.id.button_fav:
                if (AccountService.getInstance().isLoggedIn()) {
                    // hasFav picks the direction: true removes the favourite and false adds it,
                    // and both are skipped when no video is loaded.
                    if (activity.videoInfo != null && activity.hasFav)
                        SocialManager.getInstance().removeFavorite(activity.videoInfo.getId(), activity);
                    else if (activity.videoInfo != null)
                        SocialManager.getInstance().addFavorite(activity.videoInfo.getId(), activity);
                    // The video's has_fav flag is flipped locally as soon as the request is sent,
                    // without waiting for its result; with hasFav true it becomes false. The
                    // activity's own hasFav field is not changed here.
                    if (activity.videoInfo != null)
                        activity.videoInfo.setHas_fav(!activity.hasFav);
                } else {
                    AccountService.getInstance().reset();
                }
                break;
            default:
                break;
        }
    }
}
