/*
 * Handles update-flow messages for a VersionUpdater on its handler's thread. Message 3, sent after
 * the version check, builds a DownloadPromptDialog in mode -1 when an update exists and 0
 * otherwise, and shows it only when autoShow is set. Message 1 closes that dialog and opens the
 * app's store page. Message 4, sent by ApkDownloadTask after saving, opens the saved file with the
 * package-archive MIME type.
 */
package com.brabedex.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.brabedex.view.custom.DownloadPromptDialog;
import com.brabedex.xingfan.R;

class UpdateHandler extends Handler {
    final VersionUpdater owner;

    UpdateHandler(VersionUpdater updater) {
        owner = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            if (owner.updateDialog != null) {
                owner.updateDialog.dismiss();
            }
            Uri uri = Uri.parse("market://details?id=com.brabedex.xingfan");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            owner.context.startActivity(intent);
            // Setting downloading makes later checkUpdate calls show the "downloading" toast
            // instead of starting a new check.
            owner.downloading = true;
            break;
        case 3:
            if (owner.hasUpdate) {
                owner.updateDialog = new DownloadPromptDialog(owner.context,
                        R.style.dialogNoTitleNoBg, -1, owner.updateHandler);
                // When an update exists, autoShow becomes true, so the dialog appears even for a
                // check begun with autoShow false; a no-update result is shown only if autoShow
                // was already true.
                if (!owner.autoShow) {
                    owner.autoShow = true;
                }
            } else {
                owner.updateDialog = new DownloadPromptDialog(owner.context,
                        R.style.dialogNoTitleNoBg, 0, owner.updateHandler);
            }
            if (owner.updateDialog != null && owner.autoShow) {
                owner.updateDialog.show();
            }
            break;
        case 4:
            Intent intent0 = new Intent();
            // NEW_TASK lets startActivity work even when the owner's context is not an Activity.
            intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent0.setAction(Intent.ACTION_VIEW);
            intent0.setDataAndType(Uri.fromFile(owner.apkFile),
                    "application/vnd.android.package-archive");
            owner.context.startActivity(intent0);
            break;
        }
    }
}
