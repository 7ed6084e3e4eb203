/*
 * Opens the profile screen for the author of the comment at the captured position, unless that
 * author is the logged-in user.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.CommentDataBean;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class CommentUserClickListener2 implements View.OnClickListener {
    final CommentAdapter2 adapter;
    private final int position;
    private final CommentViewHolder2 holder;

    CommentUserClickListener2(CommentAdapter2 commentAdapter2, int position, CommentViewHolder2 holder) {
        this.adapter = commentAdapter2;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The comment's user is non-null here, since bindView attaches this listener only after
        // checking it.
        String uid = ((CommentDataBean)adapter.getItems().get(position)).getUser().getUserId();
        if (!uid.equals(AccountService.getInstance().getUserId())) {
            Intent intent = new Intent(v.getContext(),
                    PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", uid);
            // The avatar bitmap is handed over through a static field on the target activity
            // rather than through the intent.
            PersonalOtherDynamicActivity.avatarBitmap = holder.avatar.getDrawingCache();
            // NEW_TASK lets startActivity run from whatever Context the view holds, not only an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        }
    }
}
