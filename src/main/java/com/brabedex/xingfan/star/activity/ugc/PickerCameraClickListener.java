/*
 * Wired to the popup's camera button: it starts TestPicActivity from the popup's activity, then
 * dismisses the popup.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.util.multipleImageSelector.TestPicActivity;

// 图片选择弹窗按钮点击事件：打开图片选择页后关闭弹窗。
class PickerCameraClickListener implements View.OnClickListener {
    final NewUGCMainPhotoPickerPopup popup;

    PickerCameraClickListener(NewUGCMainPhotoPickerPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        Intent intent1 = new Intent(popup.activity, TestPicActivity.class);
        popup.activity.startActivity(intent1);
        popup.dismiss();
    }
}
