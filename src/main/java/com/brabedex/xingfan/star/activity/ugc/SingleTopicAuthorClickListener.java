/*
 * Opens PersonalOtherDynamicActivity for the topic author's user id. The start goes through the
 * clicked view's context with the new-task flag set. The current avatar is handed over through a
 * static bitmap field rather than through the intent.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.content.Intent;
import android.view.View;

import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

// 单话题页作者点击事件，打开作者个人动态页。
class SingleTopicAuthorClickListener implements View.OnClickListener {
    final SingleTopicActivity activity;

    SingleTopicAuthorClickListener(SingleTopicActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PersonalOtherDynamicActivity.class);
        intent.putExtra("uid", activity.topic.getUser().getUserId());
        // The static field is filled before startActivity, so the avatar is already in place when
        // the target starts.
        PersonalOtherDynamicActivity.avatarBitmap = BitmapUtil.drawableToBitmap(activity.avatar.getDrawable());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        v.getContext().startActivity(intent);
    }
}
