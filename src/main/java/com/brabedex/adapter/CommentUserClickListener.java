/*
 * Opens the profile screen of a top-level comment's author when the author's avatar is tapped, and
 * does nothing if that author is the logged-in user. Before starting the activity, it stores the
 * row avatar's drawing cache in a static field on PersonalOtherDynamicActivity. The intent carries
 * the user id under uid.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class CommentUserClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final int i;
    private final CommentViewHolder holder;

    CommentUserClickListener(CommentAdapter commentAdapter, int i, CommentViewHolder holder) {
        adapter = commentAdapter;
        this.i = i;
        this.holder = holder;
    }

    public void onClick(View view) {
        String userid = ((CommentDataBean) adapter.getItems().get(i)).getUser().getUserId();
        if (!userid.equals(AccountService.getInstance().getUserId())) {
            Intent intent2 = new Intent(view.getContext(), PersonalOtherDynamicActivity.class);
            intent2.putExtra("uid", userid);
            PersonalOtherDynamicActivity.avatarBitmap = this.holder.avatar.getDrawingCache();
            // NEW_TASK lets the view's context start the activity even when that context is not an
            // Activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent2);
        }
    }
}
