/*
 * Dialog button handler for the UGC screen. It closes the dialog, then asks a camera app to write
 * a photo to xiaoma.jpg at the external storage root, with the result going back to
 * UGCMainActivity under request code 2.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

// The "camera" button of the file dialog: takes a photo into /xiaoma.jpg, result as request 2.
class PickerPhotoClickListener implements DialogInterface.OnClickListener {
    final UGCMainActivity activity;

    PickerPhotoClickListener(UGCMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the picture goes into that fixed file rather than the result
        // intent, and each new shot overwrites it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "xiaoma.jpg")));
        // Code 2 keeps this result apart from the album pick, which uses request 1.
        activity.startActivityForResult(intent, 2);
    }
}
