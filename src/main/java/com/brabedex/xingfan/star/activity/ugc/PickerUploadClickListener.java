/*
 * Wired to the popup's upload button: it calls the activity's takePhoto, then dismisses the popup
 * it belongs to.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.View;

// 图片选择弹窗按钮点击事件：拍照后关闭弹窗。
class PickerUploadClickListener implements View.OnClickListener {
    final NewUGCMainPhotoPickerPopup popup;

    PickerUploadClickListener(NewUGCMainPhotoPickerPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.activity.takePhoto();
        popup.dismiss();
    }
}
