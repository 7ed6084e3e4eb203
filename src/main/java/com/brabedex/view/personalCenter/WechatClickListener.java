/*
 * Click listener that forwards to the share popup's WeChat handler, which starts the invite as
 * type 3.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class WechatClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;

  WechatClickListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.onWechatClick(v);
  }
}
