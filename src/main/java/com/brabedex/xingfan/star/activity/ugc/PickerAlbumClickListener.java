package com.brabedex.xingfan.star.activity.ugc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

// The "album" button of the file dialog: picks an image from the gallery, result as request 1.
class PickerAlbumClickListener implements DialogInterface.OnClickListener {
    final UGCMainActivity activity;

    PickerAlbumClickListener(UGCMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The file dialog is closed before the gallery opens.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is the gallery and 2 the camera; UGCMainActivity tells the results apart
        // by these codes.
        activity.startActivityForResult(intent, 1);
    }
}
