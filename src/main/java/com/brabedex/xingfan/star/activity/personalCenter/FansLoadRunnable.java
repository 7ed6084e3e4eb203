/*
 * Asks SocialManager to load fans, passing -1 and the fans activity. Where and when this runs is
 * decided by whoever posts it.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.services.account.SocialManager;

class FansLoadRunnable
  implements Runnable
{
    final PersonalFansActivity activity;

    FansLoadRunnable(PersonalFansActivity personalFansActivity)
    {
        this.activity = personalFansActivity;
    }

    @Override
    public void run()
    {
        SocialManager.getInstance().loadFans(-1, this.activity);
    }
}
