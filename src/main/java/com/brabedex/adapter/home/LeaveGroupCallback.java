/*
 * Handles the reply to an exit request. Status 0 removes the group from GroupService, marks it
 * "0", shares the status with GroupHomeController's adapter when one exists, and updates the
 * tapped row.
 */
package com.brabedex.adapter.home;

import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.activity.GroupHomeController;
import com.brabedex.xingfan.star.resource.ThemeManager;

class LeaveGroupCallback implements ResultCallback {
    final LeaveConfirmCallback parent;
	private final View view;
	private final GroupInfoBean group;
	private final GroupViewHolder holder;

    LeaveGroupCallback(LeaveConfirmCallback leaveConfirmCallback, View v, GroupInfoBean bean, GroupViewHolder holder2) {
    	parent = leaveConfirmCallback;
    	view = v;
    	group = bean;
    	holder = holder2;
    }

    @Override
	public void onResult(int requestCode, ApiResponse resultObj) {
		if (resultObj.getStatus() == 0) {
			ToastUtils2.showToast(view.getContext(), "退出星团成功");
			
			GroupService.getInstance().removeGroup(group.getCommunity_id());
			group.setStatus("0");
			
			// That list is matched by community id, so it is updated even when it holds a
			// different bean for the same group.
			if (GroupHomeController.adapter != null) {
				GroupHomeController.adapter.updateGroupStatus(group);
			}
			
			// Reaches the owning GroupListAdapter through LeaveConfirmCallback and
			// JoinGroupClickListener.
			parent.parent.adapter.notifyDataSetChanged();
			
			// The text count is lowered by one, so "12" becomes "11", and is written straight into
			// the tapped row.
			group.setMember_counts(AppUtils.parseIntSafe(group.getMember_counts()) - 1 + "");
			holder.memberCountText.setText("成员" + group.getMember_counts() + "人");
			holder.statusIcon.setImageDrawable(ThemeManager.getInstance().getJoinButton());
		} else {
			ToastUtils2.showToast(view.getContext(), "退出星团失败");
		}
	}
}
