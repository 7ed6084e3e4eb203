/*
 * Handles an SNS child row's share button by opening SNSDetailsActivity with the same URL and
 * title extras a row tap sends. Both are looked up in the adapter's groups list at the positions
 * captured when the row was bound.
 */
package com.brabedex.adapter.square;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.square.SNSBean;
import com.brabedex.beans.square.SNSDataBean;
import com.brabedex.xingfan.star.activity.square.SNSDetailsActivity;

 class SnsShareClickListener implements View.OnClickListener {

	final SnsExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	SnsShareClickListener(SnsExpandableAdapter adapter_,
			int groupPosition_, int childPosition_) {
		adapter = adapter_;
		groupPosition = groupPosition_;
		childPosition = childPosition_;
	}

	public void onClick(View view) {
					Intent intent = new Intent(
						adapter.context,
						SNSDetailsActivity.class);
					intent.putExtra(SNSDetailsActivity.URL_KEY,
							((SNSBean) ((SNSDataBean) adapter.groups.get(groupPosition))
									.getSns().get(childPosition))
									.getUrl());
					intent.putExtra(SNSDetailsActivity.TITLE_KEY,
							((SNSBean) ((SNSDataBean) adapter.groups
									.get(groupPosition)).getSns().get(
									childPosition)).getName());
		// Android requires this flag when adapter.context is not an Activity, which nothing here
		// rules out.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}
