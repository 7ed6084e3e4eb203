/*
 * Opens another user's dynamic page when a feed avatar or name is clicked. It passes the uid as
 * the "uid" extra and hands the avatar's drawing cache to the target activity through its static
 * avatarBitmap field. Clicks on the signed-in user's own uid do nothing.
 */
package com.brabedex.feed;

import android.content.Intent;
import android.view.View;

import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class PersonalDynamicClickListener implements View.OnClickListener {
	private final String uid;
	private final FeedViewHolder holder;
	final TopicAdapter owner;

	PersonalDynamicClickListener(TopicAdapter adapter,
			String uid, FeedViewHolder holder) {
		this.owner = adapter;
		this.uid = uid;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!uid
				.equals(AccountService.getInstance()
						.getUserId())) {
			Intent tent = new Intent(
					v.getContext(),
					PersonalOtherDynamicActivity.class);
			tent.putExtra("uid", uid);
			// This assignment happens before startActivity, and getDrawingCache can return null if
			// drawing cache is not enabled on the view.
			PersonalOtherDynamicActivity.avatarBitmap = holder.avatarView
					.getDrawingCache();
			// NEW_TASK lets startActivity work from a context that is not an Activity.
			tent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			v.getContext().startActivity(tent);
		}
	}
}
