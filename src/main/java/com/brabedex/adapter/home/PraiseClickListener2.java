/*
 * Opens the list of users who praised a topic. It passes the topic id and its praise count, both
 * read from the adapter's item at the stored position.
 */
package com.brabedex.adapter.home;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.PraiseUsersActivity;

class PraiseClickListener2 implements View.OnClickListener {
	final HomeTopAdapter adapter;
	private final int position;

	PraiseClickListener2(HomeTopAdapter homeTopAdapter, int i) {
		adapter = homeTopAdapter;
		position = i;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, PraiseUsersActivity.class);
		// The item is looked up at click time, so the position must still index the same item in
		// the adapter.
		intent.putExtra("topic_id", ((HomeTopBean) adapter.getItem(position)).getId());
		intent.putExtra("praise_time", ((HomeTopBean) adapter.getItem(position)).getPraise_times());
		adapter.activity.startActivity(intent);
	}
}
