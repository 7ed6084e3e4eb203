/*
 * Opens GroupSingleActivity for one group tag, passing the group bean as the "group" extra;
 * PersonalOtherInfoActivity creates one instance per tag, each bound to that tag's group.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.GroupInfoBean;
import com.brabedex.xingfan.star.activity.GroupSingleActivity;

class GroupClickListener implements View.OnClickListener{
    final PersonalOtherInfoActivity activity;
    private final GroupInfoBean group;

    GroupClickListener(PersonalOtherInfoActivity activity, GroupInfoBean group){
        this.activity = activity;
        this.group = group;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupSingleActivity.class);
        intent.putExtra("group", group);
        activity.startActivity(intent);
    }
}
