/*
 * Handles the reply to a join request. Status 0 is success: the group is added to GroupService,
 * marked "1" and its row updated in place. Any other status only shows a failure toast.
 */
package com.brabedex.adapter.home;

import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.resource.ThemeManager;

class JoinGroupCallback implements ResultCallback {
    final JoinGroupClickListener parent;
	private final View view;
	private final GroupInfoBean group;
	private final GroupViewHolder holder;

    JoinGroupCallback(JoinGroupClickListener joinGroupClickListener, View v, GroupInfoBean bean, GroupViewHolder holder2) {
    	parent = joinGroupClickListener;
    	view = v;
    	group = bean;
    	holder = holder2;
    }

    @Override
	public void onResult(int requestCode, ApiResponse resultObj) {
		if (resultObj.getStatus() == 0) {
			ToastUtils2.showToast(view.getContext(), "加入星团成功");
			GroupService.getInstance().addGroup(group);
			
			group.setStatus("1");
			// The count is stored as text, so it is parsed, raised by one and turned back into a
			// string; "12" becomes "13".
			group.setMember_counts(AppUtils.parseIntSafe(group.getMember_counts()) + 1 + "");
			holder.statusIcon.setImageDrawable(ThemeManager.getInstance().getExitButton());
			holder.memberCountText.setText("成员" + group.getMember_counts() + "人"); 
			
		} else {
			ToastUtils2.showToast(view.getContext(), "加入星团失败");
		}
	}
}
