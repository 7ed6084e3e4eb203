/*
 * Opens the single-group screen for one group when its row is clicked, passing the group bean as
 * the "group" extra.
 */
package com.brabedex.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;

class GroupClickListener implements View.OnClickListener {
	final GroupListAdapter2 adapter;
	private final Context context;
	private final GroupInfoBean group;

	GroupClickListener(GroupListAdapter2 groupListAdapter2, Context context, GroupInfoBean groupInfoBean) {
		adapter = groupListAdapter2;
		this.context = context;
		group = groupInfoBean;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, GroupSingleActivity.class);
		// The bean goes into the Intent as an extra, so GroupInfoBean must be Parcelable or
		// Serializable for putExtra to accept it.
		intent.putExtra("group", group);
		// setFlags overwrites, rather than adds to, any flags already on the intent.
		intent.setFlags(268435456);
		context.startActivity(intent);
	}
}
