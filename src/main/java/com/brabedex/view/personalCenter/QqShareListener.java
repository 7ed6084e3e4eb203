/*
 * Tencent UI callback passed with the Qzone share request; completion and cancel are ignored, and
 * an error only logs its code and message.
 */
package com.brabedex.view.personalCenter;

import com.brabedex.util.AppLog;

class QqShareListener implements com.tencent.tauth.IUiListener {
  final SharePopupWindow sharePopup;

  QqShareListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onComplete(Object response) {

  }

  @Override
  public void onError(com.tencent.tauth.UiError error) {
    AppLog.print(error.errorCode + ":::::" + error.errorMessage);
  }
}
