package com.brabedex.view.personalCenter;

import com.brabedex.util.AppLog;

/**
 * Only errors are acted on, and only by logging; other results are ignored.
 */
class QqShareListener implements com.tencent.tauth.b {
  final SharePopupWindow sharePopup;

  QqShareListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void a() {

  }

  @Override
  public void a(Object response) {

  }

  @Override
  public void a(com.tencent.tauth.d error) {
    AppLog.print(error.a + ":::::" + error.b);
  }
}
