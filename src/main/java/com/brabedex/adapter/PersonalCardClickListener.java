/*
 * Opens a profile screen from a gift cell. Another user's id leads to PersonalOtherDynamicActivity
 * with the uid extra, while the logged-in user's own id leads to PersonalDynamicActivity. In both
 * cases the cell avatar's drawing cache is first stored in that activity's static avatar field; it
 * is read through the view holder tagged on the cell.
 */
package com.brabedex.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class PersonalCardClickListener implements View.OnClickListener{
    final PersonalCardAdapter adapter;
    private final int position;
    private final View view;

    PersonalCardClickListener(final PersonalCardAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        PersonalCardInfo info = (PersonalCardInfo)adapter.items.get(position);
        if (!info.getUid().equals(AccountService.getInstance().getUserId())) {
            intent = new Intent(adapter.context, PersonalOtherDynamicActivity.class);
            intent.putExtra("uid", info.getUid());
            PersonalOtherDynamicActivity.avatarBitmap = ((PersonalCardViewHolder)this.view.getTag()).avatar.getDrawingCache();

        } else {
            intent = new Intent(adapter.context, PersonalDynamicActivity.class);
            PersonalDynamicActivity.cachedAvatar = ((PersonalCardViewHolder)this.view.getTag()).avatar.getDrawingCache();

        }
        // NEW_TASK is set because the adapter's context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }

}
