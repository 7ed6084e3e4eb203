/*
 * Dialog button handler for the group-creation screen. It closes the dialog, then asks a camera
 * app to write a photo to xiaoma.jpg at the external storage root.
 */
package com.brabedex.xingfan.star.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes the group avatar with the camera into /xiaoma.jpg; the result comes back as request 2.
 */
class TakePhotoListener implements DialogInterface.OnClickListener {
	final CreateGroupActivity activity;

	TakePhotoListener(CreateGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the picture to that file, and every shot
		// overwrites the same file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
				.getExternalStorageDirectory(), "xiaoma.jpg")));
		// Request code 2 tells this result apart from the gallery pick, which uses 1.
		activity.startActivityForResult(intent, 2);
	}
}
