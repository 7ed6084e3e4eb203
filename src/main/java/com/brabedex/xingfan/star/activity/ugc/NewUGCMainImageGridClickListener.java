/*
 * Handles taps on the editing page's image grid by comparing the tapped position with the size of
 * the shared SelectedImages.bitmaps list. The cell just after the last image opens the image
 * source popup: the group picker and soft keyboard are closed first, then the popup is anchored on
 * picGrid. Any other cell opens PhotoActivity for that image.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.brabedex.util.multipleImageSelector.PhotoActivity;
import com.brabedex.util.multipleImageSelector.SelectedImages;

// 编辑页图片网格点击事件，添加按钮打开图片选择，已选图片打开预览。
class NewUGCMainImageGridClickListener implements AdapterView.OnItemClickListener {
    final NewUGCMainActivity activity;

    NewUGCMainImageGridClickListener(NewUGCMainActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // 添加按钮
        if (arg2 == SelectedImages.bitmaps.size()) {
            activity.hideGroup(null);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs a focused view, because getCurrentFocus is dereferenced directly; the popup
            // shows itself when constructed, so the local is never used.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            NewUGCMainPhotoPickerPopup imagepopWindow = new NewUGCMainPhotoPickerPopup(activity, activity, activity.picGrid);
        } else {
            Intent intent = new Intent(activity, PhotoActivity.class);
            // The grid position doubles as the image index, passed under the key ID.
            intent.putExtra("ID", arg2);
            activity.startActivity(intent);
        }
    }
}
