/*
 * Click listener on the share popup's cancel button that simply dismisses the popup.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;

  CancelClickListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.dismiss();
  }
}
