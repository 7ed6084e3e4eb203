/*
 * Bumps SocialManager's shared unread counters for one pushed event, read from data's object_type.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppUtils;

import org.json.JSONObject;

class MessageCountUpdater
  implements Runnable
{
    final PersonalMainActivity activity;
    private final Object data;

    MessageCountUpdater(PersonalMainActivity personalMainActivity, Object data)
    {
        this.activity = personalMainActivity;
    	this.data = data;
    }

    @Override
    public void run()
    {
    	// data must be a JSONObject; any other type throws ClassCastException here.
    	int objectType = AppUtils.getIntFromJsonString("object_type", (JSONObject)data);
        // Type 14 increments the letter count and 15 the notify count; any other type changes
        // nothing.
        if(objectType == 14)
		{
    		// The counts are stored as strings, so "3" is parsed, increased, and stored back as
    		// "4".
    		SocialManager.getInstance().getUnreadInfo().setLetter("" + (AppUtils.parseIntSafe(SocialManager.getInstance().getUnreadInfo().getLetter()) + 1));
		}
    	else if(objectType == 15)
		{
    		SocialManager.getInstance().getUnreadInfo().setNotify("" + (AppUtils.parseIntSafe(SocialManager.getInstance().getUnreadInfo().getNotify()) + 1));
		}
    }
}
