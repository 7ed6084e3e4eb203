/*
 * Opens another user's dynamic page on a tap when the uid is not the signed-in user's. Before the
 * activity starts, it sets the activity's static avatarBitmap from the holder's avatar drawing
 * cache.
 */
package com.brabedex.feed;

import android.content.Intent;
import android.view.View;

import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class PersonalDynamicTapListener implements View.OnClickListener {
	private final FeedViewHolder holder;
	final TopicAdapter owner;
	private final String uid;

	PersonalDynamicTapListener(TopicAdapter adapter, String str,
			FeedViewHolder holder2) {
		this.owner = adapter;
		this.uid = str;
		this.holder = holder2;
	}

	@Override
	public void onClick(View v) {
		// uid is dereferenced first, so a null uid throws here instead of comparing, while a null
		// current user id simply compares unequal.
		if (!uid.equals(AccountService.getInstance().getUserId())) {
			Intent tent = new Intent(v.getContext(),
					PersonalOtherDynamicActivity.class);
			tent.putExtra("uid", uid);
			PersonalOtherDynamicActivity.avatarBitmap = this.holder.avatarView
					.getDrawingCache();
			tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			v.getContext().startActivity(tent);
		}
	}
}
