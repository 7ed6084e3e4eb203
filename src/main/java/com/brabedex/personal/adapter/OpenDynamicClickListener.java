/*
 * Opens a profile page when a PersonalCardAdapter row is tapped. It follows the same rules as
 * FollowCardOpenClickListener but reads the avatar from the row's PersonalCardHolder tag.
 */
package com.brabedex.personal.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.AccountService;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class OpenDynamicClickListener
  implements android.view.View.OnClickListener
{

    final PersonalCardAdapter adapter;

    OpenDynamicClickListener(PersonalCardAdapter adapter1, PersonalCardInfo info1, View view1)
    {
        adapter = adapter1;
        info = info1;
        view = view1;
    }

    public void onClick(View v)
    {
        Object intent;
        // Another user's uid opens PersonalOtherDynamicActivity with the card as the "data" extra;
        // the viewer's own uid opens PersonalDynamicActivity with nothing attached.
        if(!info.getUid().equals(AccountService.getInstance().getUserId())) {
        	intent = new Intent(v.getContext(), PersonalOtherDynamicActivity.class);
        	((Intent)intent).putExtra("data", info);
        	// The drawable currently in the row's RoundImageView is converted and stored in the
        	// target activity's static field before the start, so the next screen can show the
        	// avatar already on display.
        	PersonalOtherDynamicActivity.avatarBitmap = BitmapUtil.drawableToBitmap(((PersonalCardHolder)view.getTag()).avatar.getDrawable());
        } else {
        	intent = new Intent(v.getContext(), PersonalDynamicActivity.class);
        }
        ((Intent) (intent)).setFlags(0x10000000);
        // The flag set above is the value of Intent.FLAG_ACTIVITY_NEW_TASK.
        v.getContext().startActivity(((Intent) (intent)));
    }

    private final PersonalCardInfo info;
    private final View view;
}
