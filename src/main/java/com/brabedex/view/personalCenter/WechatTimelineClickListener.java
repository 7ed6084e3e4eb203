/*
 * Click listener that forwards to the share popup's WeChat timeline handler, which starts the
 * invite as type 4.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class WechatTimelineClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;

  WechatTimelineClickListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.onWechatTimelineClick(v);
  }
}
