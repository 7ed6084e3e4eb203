/*
 * Handles a download-progress broadcast for one ringtone id. It reads the current and total sizes
 * from the bean cached in the controller's ringMap, then updates that row's progress ring, icon
 * and percentage label, each found in the list by a tag built from the id. When the two sizes are
 * equal it sets the bean's download state to 2 and switches the row to its finished look, with the
 * label showing "completed" and the ring hidden.
 */
package com.brabedex.view.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.square.RingTonesBean;
import com.brabedex.xingfan.star.R;

class DownloadProgressReceiver extends BroadcastReceiver {

	final RingListController owner;

	DownloadProgressReceiver(RingListController owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		String id = extras.getString("id");
		int loadedSize = ((RingTonesBean) owner.ringMap.get(id))
				.getDownCurrentSize();
		int totalSize = Integer.valueOf(((RingTonesBean) owner.ringMap.get(id))
				.getSize());
		
		// findViewWithTag returns null when no view in the list carries this tag, so each view
		// update is guarded.
		DiaoBao_ProgressBar pb = (DiaoBao_ProgressBar) owner.ringList
				.findViewWithTag(String.valueOf(id) + "pb");
		if (pb != null) {
			pb.setProgress(loadedSize, totalSize);
		}
		ImageView imgDown = (ImageView) owner.ringList
				.findViewWithTag(String.valueOf(id) + "img");
		if (imgDown != null) {
			imgDown.setBackgroundResource(R.drawable.ring_play_pressed);
		}
		TextView per = (TextView) owner.ringList
				.findViewWithTag(String.valueOf(id) + "loadper");
		if (per != null) {
			float tmp = (float) loadedSize / (float) totalSize * 100;
			String loadPer = Float.toString(tmp);
			StringBuffer dots = new StringBuffer(loadPer);
			// Keeps one digit after the decimal point by cutting the string, with no rounding: 1
			// of 3 gives about 33.33 and shows as 33.3.
			loadPer = dots.substring(0, dots.lastIndexOf(".") + 2).toString();
			owner.lastPercent = loadPer;
			per.setText("正在下载- " + owner.lastPercent + "%");
		}
		if (loadedSize == totalSize) {
			((RingTonesBean) owner.ringMap.get(id)).setDownState(2);
			if (imgDown != null) {
				imgDown.setBackgroundResource(R.drawable.ring_down);
			}
			if (per != null) {
				per.setText("已完成");
			}
			if (pb != null) {
				pb.setVisibility(View.INVISIBLE);
			}
		}

	}
}
