/*
 * Links the leave dialog to the network call. Confirming sends an exit request for the group's
 * community id, and cancelling changes nothing.
 */
package com.brabedex.adapter.home;

import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.util.ConfirmCallback;

class LeaveConfirmCallback implements ConfirmCallback {
    final JoinGroupClickListener parent;
	private final GroupInfoBean group;
	private final View view;
	private final GroupViewHolder holder;

    LeaveConfirmCallback(JoinGroupClickListener joinGroupClickListener , GroupInfoBean bean, View v, GroupViewHolder holder2) {
    	parent = joinGroupClickListener;
    	group = bean;
    	view = v;
    	holder = holder2;
    }

    @Override
	public void sure() {
		// The tapped view and holder travel on so the reply can update that same row.
		GroupService.getInstance().exitGroup(group.getCommunity_id(), new LeaveGroupCallback(this, view, group, holder));
	}

	@Override
	public void cancel() {
		
	}
}
