/*
 * Chains the like animation into its reverse. When likeAnimation ends, the icon plays
 * unlikeAnimation and shrinks back from double size.
 */
package com.brabedex.adapter;

import android.view.animation.Animation;

class LikeAnimationListener2 implements Animation.AnimationListener {
    final LikeClickListener2 parent;
    private final CommentViewHolder2 holder;

    LikeAnimationListener2(LikeClickListener2 likeClickListener2, CommentViewHolder2 holder) {
        this.parent = likeClickListener2;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // Reads the adapter's unlikeAnimation at the moment the grow finishes, which a newer like
        // tap may already have replaced.
        holder.likeIcon.startAnimation(parent.adapter.unlikeAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
