/*
 * Click listener for the Weibo contact entry: when WeiboManager holds an access token whose a()
 * returns true, it opens Weibo contact invitation through the share popup; otherwise it starts
 * Weibo authorization on the given activity.
 */
package com.brabedex.view.personalCenter;

import android.app.Activity;
import android.view.View;

import com.brabedex.services.account.WeiboManager;

class WeiboContactClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;
  private final Activity activity;

  WeiboContactClickListener(SharePopupWindow sharePopup, Activity activity) {
    this.sharePopup = sharePopup;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (WeiboManager.getInstance().accessToken != null && WeiboManager.getInstance().accessToken.a()) {
      sharePopup.onWeiboContactClick(v);
    } else {
      WeiboManager.getInstance().authorize(activity,true);
    }
  }
}
