/*
 * Opens GroupSingleActivity for a tapped group row and passes the GroupInfoBean at the captured
 * position under the "group" extra.
 */
package com.brabedex.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;

class GroupItemClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;
	private final Context context;
	private final int position;

    GroupItemClickListener(GroupListAdapter adapter, Context context, int position) {
    	this.adapter = adapter;
		this.context = context;
		this.position = position;
    }

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(context, GroupSingleActivity.class);
		intent.putExtra("group", (GroupInfoBean) adapter.getItems().get(position));
		
		// Android requires NEW_TASK when the starting context is not an Activity, and this context
		// comes from the row view.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
