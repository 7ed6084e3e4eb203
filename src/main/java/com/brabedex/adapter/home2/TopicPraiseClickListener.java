/*
 * Opens PraiseUsersActivity for the topic at the position captured when the listener was created,
 * passing its id as topic_id and its praise count as praise_time.
 */
package com.brabedex.adapter.home2;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.HomeTopBean;
import com.brabedex.xingfan.star.activity.PraiseUsersActivity;

class TopicPraiseClickListener implements View.OnClickListener {
	final HomeTopAdapter3 adapter;
	private final int position;

	TopicPraiseClickListener(HomeTopAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        Intent i = new Intent(this.adapter.context, PraiseUsersActivity.class);
        // Relies on the adapter's getItem returning a HomeTopBean at that position.
        i.putExtra("topic_id", ((HomeTopBean)this.adapter.getItem(position)).getId());
        i.putExtra("praise_time", ((HomeTopBean)this.adapter.getItem(position)).getPraise_times());
        this.adapter.context.startActivity(i);
	}
}
