/*
 * Chains the like animation: when the scale-up ends, the row's like icon starts the adapter's
 * scale-down, which returns it to normal size.
 */
package com.brabedex.adapter;

import android.view.animation.Animation;

class LikeAnimationListener implements Animation.AnimationListener {
    final LikeClickListener parent;
    private final CommentViewHolder holder;

    LikeAnimationListener(LikeClickListener likeClickListener, CommentViewHolder holder) {
        parent = likeClickListener;
        this.holder = holder;
    }

    public void onAnimationEnd(Animation animation) {
        holder.likeIcon.startAnimation(parent.adapter.unlikeAnimation);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
