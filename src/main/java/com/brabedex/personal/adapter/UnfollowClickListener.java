/*
 * Handles the follow button in mode 0 when the viewer already follows the card's user. It asks
 * SocialManager to cancel the follow and passes UnfollowResultCallback both the tapped button and
 * the row view.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.SocialManager;

class UnfollowClickListener
  implements android.view.View.OnClickListener
{

    final FollowCardAdapter adapter;

    UnfollowClickListener(FollowCardAdapter adapter1, PersonalCardInfo info1, View view1, int i)
    {
        adapter = adapter1;
        info = info1;
        view = view1;
        position = i;
    }

    public void onClick(View v)
    {
        SocialManager.getInstance().cancelAttention(info.getUid(), new UnfollowResultCallback(this, v, info, view, position), adapter.star);
    }

    private final PersonalCardInfo info;
    private final View view;
    private final int position;


}
