/*
 * Click listener that forwards to the share popup's QQ handler, which starts the invite as type 1.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class QqClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;

  QqClickListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.onQqClick(v);
  }
}
