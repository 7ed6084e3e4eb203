/*
 * One callback is created per uploaded image. On completion it appends its own FileInfo to the
 * list it was given. Once that list's size equals SelectedImages.imagePaths, it publishes the post
 * with the title, community id, content, article id and the collected files, and the activity
 * receives the result. Failures post a toast runnable to the UI thread, and onSuccess does
 * nothing.
 */
package com.brabedex.xingfan.star.activity.ugc;

import com.brabedex.beans.FileInfo;
import com.brabedex.services.JsonResponseCallback;
import com.brabedex.services.PostService2;
import com.brabedex.util.multipleImageSelector.SelectedImages;

import java.util.List;

// 图片上传回调，全部上传完成后发布 UGC 文章。
class NewUGCMainUploadCallback extends JsonResponseCallback {
    final NewUGCMainActivity activity;
    private final List uploadedFiles;
    private final FileInfo fileInfo;

    NewUGCMainUploadCallback(NewUGCMainActivity activity, List list, FileInfo fileInfo) {
        this.activity = activity;
        uploadedFiles = list;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onComplete() {
        try {
            uploadedFiles.add(fileInfo);
            // Example: with 3 selected paths, only the completion that brings the list to 3
            // entries publishes; the first two only add their file.
            if (uploadedFiles.size() == SelectedImages.imagePaths.size()) {
                PostService2.getInstance()
                        .publishPost(activity.titleInput.getText() + "", activity.group.getCommunity_id(),
                                activity.contentInput.getText() + "", activity.articleId, uploadedFiles, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.runOnUiThread(new NewUGCMainUploadFailedRunnable(this));
    }

    @Override
    public void onSuccess(Object result) {
    }
}
