/*
 * Handles a row's join button. For a logged-in user, a joined group with status "1" asks for
 * confirmation before leaving, and any other status sends a join request at once with a
 * JoinGroupCallback.
 */
package com.brabedex.adapter.home;

import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.services.GroupService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.ToastUtils2;

class JoinGroupClickListener implements View.OnClickListener {
    final GroupListAdapter adapter;
	private final GroupInfoBean group;
	private final GroupViewHolder holder;

    JoinGroupClickListener(GroupListAdapter adapter, GroupInfoBean bean, GroupViewHolder holder) {
    	this.adapter = adapter;
    	this.group = bean;
    	this.holder = holder;
    }

    @Override
	public void onClick(View v) {
		if (AccountService.getInstance().isLoggedIn()) {
			if ("1".equals(group.getStatus())) {
				// Leaving goes on only through LeaveConfirmCallback.sure. Its cancel does nothing,
				// so the row stays as it is.
				ToastUtils2.showConfirmDialog(adapter.activity, "确定退出星团?", new LeaveConfirmCallback(this, group, v, holder));
			} else {
				GroupService.getInstance().joinGroup(group.getCommunity_id(), new JoinGroupCallback(this, v, group, holder));
			}
		} else {
			// Without a login nothing is sent and the user is sent to log in instead.
			AccountService.getInstance().reset();
		}
	}
}
