/*
 * Maps a tapped list position to the adapter item one index lower, so position 3 selects item 2.
 * The resulting bean goes to the list's callBack when one is set.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.beans.HomeTopBean;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
	final TTVideoListView videoListView;

	VideoListItemClickListener(TTVideoListView videoListView) {
		super();
		this.videoListView = videoListView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		HomeTopBean bean = videoListView.videoAdapter.selectItem(position - 1);

		if (videoListView.callBack != null) {
			videoListView.callBack.onTopBeanLoaded(bean);
		}
	}
}
