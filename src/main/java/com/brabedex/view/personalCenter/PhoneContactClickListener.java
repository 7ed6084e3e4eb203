/*
 * Click listener that forwards to the share popup's phone-contact handler, which dismisses it and
 * opens contact invitation.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class PhoneContactClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;

  PhoneContactClickListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.onPhoneContactClick(v);
  }
}
