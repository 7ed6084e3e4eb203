package com.brabedex.feed;

import android.content.Intent;
import android.view.View;

import com.brabedex.xingfan.star.activity.ugc.TopicPhotosActivity;

/**
 * Opens the photo viewer over the adapter's whole itemList, starting at the photo that was
 * tapped.
 */
class TopicPhotosClickListener implements View.OnClickListener {
	final TopicAdapter owner;
	private final int pageIndex;

	TopicPhotosClickListener(TopicAdapter adapter, int i) {
		this.owner = adapter;
		this.pageIndex = i;
	}

	@Override
	public void onClick(View v) {
		Intent tent = new Intent(v.getContext(), TopicPhotosActivity.class);
		tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// itemList is read at tap time, not at construction, so pageIndex must still index into the
		// list as it is then.
		tent.putExtra("data", owner.itemList);
		tent.putExtra("page_index", pageIndex);
		v.getContext().startActivity(tent);
	}
}
