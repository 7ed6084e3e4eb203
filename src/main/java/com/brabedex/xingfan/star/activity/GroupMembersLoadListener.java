/*
 * When the member list reports onFinish, asks GroupService for the community users of the
 * activity's groupId at the activity's pageIndex, with the activity as callback. onPrepare does
 * nothing.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.GroupService;

class GroupMembersLoadListener implements com.brabedex.view.custom.ListActionListener {
    final GroupMembersActivity activity;

    GroupMembersLoadListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onFinish() {
        GroupService.getInstance().loadCommunityUsers(activity.groupId, activity, activity.pageIndex);
    }
}
