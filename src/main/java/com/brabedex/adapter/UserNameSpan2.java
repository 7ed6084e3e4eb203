/*
 * Clickable span over a user name in a comment or reply line. A tap opens that user's profile
 * screen, unless the user is the logged-in one. The avatar bitmap captured when the row was bound
 * goes through a static field.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brabedex.beans.UserBean;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class UserNameSpan2 extends ClickableSpan {
    final CommentAdapter2 adapter;
    private UserBean user;
    private Bitmap avatar;

    public UserNameSpan2(CommentAdapter2 commentAdapter2, UserBean user, Bitmap drawingCache) {
        this.adapter = commentAdapter2;
        this.user = user;
        this.avatar=drawingCache;
    }

    @Override
    public void onClick(View widget) {
        // user is non-null, since bindView only builds spans for users it has checked.
        if (!user.getUserId().equals(
                AccountService.getInstance().getUserId())) {
            Intent intent = new Intent(widget.getContext(),
                    PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", user.getUserId());
            PersonalOtherDynamicActivity.avatarBitmap=avatar;
            // NEW_TASK lets startActivity run from whatever Context the widget holds, not only an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            widget.getContext().startActivity(intent);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
