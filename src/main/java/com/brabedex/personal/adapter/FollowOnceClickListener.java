/*
 * Handles the follow button when mode is anything but 0 and the viewer does not follow the card's
 * user. It sends the same addAttention request as FollowClickListener, passing the adapter's
 * activity, but with a FollowOnceResultCallback.
 */
package com.brabedex.personal.adapter;

import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.services.account.SocialManager;

class FollowOnceClickListener
  implements android.view.View.OnClickListener
{

    final FollowCardAdapter adapter;

    FollowOnceClickListener(FollowCardAdapter adapter1, PersonalCardInfo info1, View view1, int i)
    {
        adapter = adapter1;
        info = info1;
        view = view1;
        position = i;
    }

    public void onClick(View v)
    {
        SocialManager.getInstance().addAttention(info.getUid(), new FollowOnceResultCallback(this, info, view, position), adapter.star);
    }

    private final PersonalCardInfo info;
    private final View view;
    private final int position;
}
