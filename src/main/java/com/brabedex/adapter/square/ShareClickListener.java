/*
 * Shows a short toast in the adapter's context when a download row's state icon is tapped, and
 * takes no other action.
 */
package com.brabedex.adapter.square;

import android.view.View;
import android.widget.Toast;

 class ShareClickListener implements View.OnClickListener {
	final DownloadRingToneAdapter adapter;

	ShareClickListener(DownloadRingToneAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		Toast.makeText(adapter.context, "Share !!!!!!!!!!", Toast.LENGTH_SHORT)
				.show();
	}
}
