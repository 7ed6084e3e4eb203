/*
 * Key listener for the share popup's content view; it dismisses the popup on back and consumes
 * every key event, back or not.
 */
package com.brabedex.view.personalCenter;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
  final SharePopupWindow sharePopup;

  BackKeyListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      sharePopup.dismiss();
    }
    return true;
  }
}
