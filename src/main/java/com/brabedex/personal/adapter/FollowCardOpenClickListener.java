/*
 * Opens a profile page when a follow card row is tapped. Another user's uid opens
 * PersonalOtherDynamicActivity with the card as the "data" extra, while the viewer's own uid opens
 * PersonalDynamicActivity with no extra.
 */
package com.brabedex.personal.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.AccountService;
import com.brabedex.view.custom.BitmapUtil;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDynamicActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalOtherDynamicActivity;

class FollowCardOpenClickListener
  implements android.view.View.OnClickListener
{

    final FollowCardAdapter adapter;

    FollowCardOpenClickListener(FollowCardAdapter adapter1, PersonalCardInfo info1, View view1)
    {
        adapter = adapter1;
        info = info1;
        view = view1;
    }

    public void onClick(View v)
    {
        Object intent;
        if(!info.getUid().equals(AccountService.getInstance().getUserId())) {
        	intent = new Intent(v.getContext(), PersonalOtherDynamicActivity.class);
        	((Intent)intent).putExtra("data", info);
        	// The holder is read at click time, so the avatar passed on through the target
        	// activity's static field is whatever drawable the row shows at that moment. It is set
        	// before the activity is started.
        	FollowCardHolder tholder = (FollowCardHolder)view.getTag();
        	//设置图片对象
        	PersonalOtherDynamicActivity.avatarBitmap = BitmapUtil.drawableToBitmap(tholder.avatar.getDrawable());
        } else {
        	intent = new Intent(v.getContext(), PersonalDynamicActivity.class);
        }
        ((Intent) (intent)).setFlags(0x10000000);
        // The flag set above, 0x10000000, is the value of Intent.FLAG_ACTIVITY_NEW_TASK, which
        // allows startActivity from the view's context.
        v.getContext().startActivity(((Intent) (intent)));
    }

    private final PersonalCardInfo info;
    private final View view;
}
