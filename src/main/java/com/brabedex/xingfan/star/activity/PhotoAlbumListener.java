package com.brabedex.xingfan.star.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Picks the group avatar from the gallery; the result comes back as request 1.
 */
class PhotoAlbumListener implements DialogInterface.OnClickListener {
	final CreateGroupActivity activity;

	PhotoAlbumListener(CreateGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The chooser dialog is closed before the gallery opens.
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 1 must stay distinct from the camera's 2 (TakePhotoListener), so the two
		// results can be told apart.
		activity.startActivityForResult(intent, 1);
	}
}
