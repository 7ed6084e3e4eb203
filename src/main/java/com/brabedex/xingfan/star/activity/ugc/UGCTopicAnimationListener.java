/*
 * Chains the praise icon animations: when the animation this listener is attached to ends,
 * zoomOutAnim starts on praiseIcon. Start and repeat events are ignored.
 */
package com.brabedex.xingfan.star.activity.ugc;

import android.view.animation.Animation;

// 点赞放大动画结束后切回缩小动画。
class UGCTopicAnimationListener implements Animation.AnimationListener {
    final UGCTopicActivity activity;

    UGCTopicAnimationListener(UGCTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.praiseIcon.startAnimation(activity.zoomOutAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
