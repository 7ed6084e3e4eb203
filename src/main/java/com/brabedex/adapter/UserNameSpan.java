/*
 * Clickable span over a user name that opens that user's profile, except for the logged-in user.
 * Just before the activity starts, the bitmap captured at bind time is placed in
 * PersonalOtherDynamicActivity's static avatar field. The underline that a link span normally
 * draws is turned off.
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

class UserNameSpan extends ClickableSpan {
    final CommentAdapter adapter;
    private Bitmap bitmap;
    private UserBean user;

    public UserNameSpan(CommentAdapter commentAdapter, UserBean user, Bitmap cachedAvatar) {
        adapter = commentAdapter;
        this.user = user;
        bitmap = cachedAvatar;
    }

    public void onClick(View view) {
        if (!user.getUserId().equals(AccountService.getInstance().getUserId())) {
            Intent intent = new Intent(view.getContext(), PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", user.getUserId());
            PersonalOtherDynamicActivity.avatarBitmap = bitmap;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }

    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
