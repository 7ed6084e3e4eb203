/*
 * Only dismisses the picker popup; the activity and the selected images are left untouched.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.View;

// 图片选择弹窗取消按钮点击事件。
class PickerCancelClickListener implements View.OnClickListener {
    final NewUGCMainPhotoPickerPopup popup;

    PickerCancelClickListener(NewUGCMainPhotoPickerPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.dismiss();
    }
}
