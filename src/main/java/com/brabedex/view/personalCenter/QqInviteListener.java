package com.brabedex.view.personalCenter;

import com.brabedex.util.AppLog;

/**
 * Result of a QQ invite share; only errors are logged.
 */
class QqInviteListener implements com.tencent.tauth.b {
  final SharePopupWindow sharePopup;

  QqInviteListener(SharePopupWindow sharePopup) {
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
