/*
 * Runs on the UI thread through runOnUiThread. It shows the upload failure toast with the
 * callback's activity as context, then calls ToastUtils2.dismissPopup.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.util.ToastUtils2;

// 图片上传失败时在 UI 线程提示。
class NewUGCMainUploadFailedRunnable implements Runnable {
    final NewUGCMainUploadCallback uploadTask;

    NewUGCMainUploadFailedRunnable(NewUGCMainUploadCallback uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        ToastUtils2.showToast(uploadTask.activity, "图片上传失败，请重试...");
        ToastUtils2.dismissPopup();
    }
}
