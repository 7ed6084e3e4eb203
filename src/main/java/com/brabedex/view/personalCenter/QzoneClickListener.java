/*
 * Click listener that forwards to the share popup's Qzone handler, which starts the invite as type
 * 2.
 */
package com.brabedex.view.personalCenter;

import android.view.View;

class QzoneClickListener implements View.OnClickListener {
  final SharePopupWindow sharePopup;

  QzoneClickListener(SharePopupWindow sharePopup) {
    this.sharePopup = sharePopup;
  }

  @Override
  public void onClick(View v) {
    sharePopup.onQzoneClick(v);
  }
}
