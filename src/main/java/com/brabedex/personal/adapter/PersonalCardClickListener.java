/*
 * Click handler for a user-card row that starts ChatActivity for the captured card's user. The
 * user's uid and nickname are passed as extras.
 */
package com.brabedex.personal.adapter;

import android.content.Intent;
import android.view.View;

import com.brabedex.beans.personalCenter.PersonalCardInfo;
import com.brabedex.xingfan.star.activity.ChatActivity;

class PersonalCardClickListener implements View.OnClickListener {
    final PersonalCardAdapter2 adapter;
    private final PersonalCardInfo cardInfo;

    PersonalCardClickListener(PersonalCardAdapter2 adapter, PersonalCardInfo cardInfo) {
        this.adapter = adapter;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ChatActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ChatActivity receives the user's uid under "fromId" and the display name under "name".
        intent.putExtra("fromId", cardInfo.getUid());
        intent.putExtra("name", cardInfo.getNickname());
        v.getContext().startActivity(intent);
    }
}
