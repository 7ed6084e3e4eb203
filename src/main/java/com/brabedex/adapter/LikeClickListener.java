/*
 * Handles a tap on a comment's like icon. Logged-out users see a login toast. Otherwise the two
 * scale animations are built on the adapter, and a like request is sent for the comment at this
 * position. LikeCallback updates the row when the result arrives.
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

class LikeClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final int i;
    private final CommentViewHolder holder;

    LikeClickListener(CommentAdapter commentAdapter, int i, CommentViewHolder holder) {
        adapter = commentAdapter;
        this.i = i;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!AccountService.getInstance().isLoggedIn()) {
            ToastUtils2.showToast(adapter.host, adapter.host.getResources().getString(R.string.login_string));
        } else {
            // Scales from 1x to 2x about the icon's center over 300 ms and holds the end state;
            // the second animation reverses this, and LikeAnimationListener starts it when this
            // one ends.
            adapter.likeAnimation = new ScaleAnimation(1f, 2f, 1f, 2f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            adapter.likeAnimation.setDuration(300);
            adapter.likeAnimation.setFillAfter(true);
            adapter.unlikeAnimation = new ScaleAnimation(2f, 1f, 2f, 1f,
                    Animation.RELATIVE_TO_SELF, .5f,
                    Animation.RELATIVE_TO_SELF, .5f);
            adapter.unlikeAnimation.setDuration(300);
            adapter.unlikeAnimation.setFillAfter(true);
            adapter.likeAnimation.setAnimationListener(new LikeAnimationListener(this, holder));
            // The item is looked up by the position stored at bind time.
            final CommentDataBean cmt = (CommentDataBean) adapter.getItems().get(this.i);
            CommentService.getInstance().markComment(cmt.getComment_id(), adapter.host, new LikeCallback(this, this.holder, cmt));
        }
    }
}
