/*
 * Handles a tap on a comment's like area. After the login check it builds two 300 ms scale
 * animations centred on the icon, 1x to 2x and then 2x back to 1x, and stores them on the adapter.
 * It then sends the like request for the comment at the captured position. Nothing animates until
 * LikeCallback2 sees a successful response.
 */
package com.brabedex.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.services.CommentService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

class LikeClickListener2 implements View.OnClickListener {
    final CommentAdapter2 adapter;
    private final int position;
    private final CommentViewHolder2 holder;

    LikeClickListener2(CommentAdapter2 commentAdapter2, int position, CommentViewHolder2 holder) {
        this.adapter = commentAdapter2;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(adapter.activity, adapter.activity
                    .getResources().getString(R.string.loginFailMsg));
        } else {
            // New animation objects are made on every tap. The chaining listener attached below
            // then refers to this tap's holder.
            adapter.likeAnimation = new ScaleAnimation(1f, 2f, 1f, 2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            adapter.likeAnimation.setDuration(300);
            // Fill-after keeps the icon at 2x between the end of the grow and the start of the
            // shrink, and at 1x after the shrink.
            adapter.likeAnimation.setFillAfter(true);

            adapter.unlikeAnimation = new ScaleAnimation(2f, 1f, 2f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            adapter.unlikeAnimation.setDuration(300);
            adapter.unlikeAnimation.setFillAfter(true);

            adapter.likeAnimation
                    .setAnimationListener(new LikeAnimationListener2(
                            this, holder));

            // The position was captured at bind time and is looked up now. The item there must be
            // a CommentDataBean.
            final CommentDataBean comment = (CommentDataBean) adapter.getItems().get(position);

            CommentService.getInstance().markComment(
                    comment.getComment_id(), adapter.activity,
                    new LikeCallback2(this, holder, comment));

        }
    }
}
