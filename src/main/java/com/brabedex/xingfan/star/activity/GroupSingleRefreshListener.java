/*
 * When the content list calls onPrepare, clears the activity's lastPostId and reloads the
 * community content with the activity as callback. Clearing first makes the request start from no
 * last post, not after the current one.
 */
package com.brabedex.xingfan.star.activity;

import com.brabedex.services.GroupService;
import com.brabedex.view.custom.ListActionListener;

class GroupSingleRefreshListener implements ListActionListener {
    final GroupSingleActivity activity;

    GroupSingleRefreshListener(GroupSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {
        activity.lastPostId = null;
        GroupService.getInstance().loadContent(activity.communityId, activity, activity.lastPostId);

    }

    @Override
    public void onFinish() {
    }
}
