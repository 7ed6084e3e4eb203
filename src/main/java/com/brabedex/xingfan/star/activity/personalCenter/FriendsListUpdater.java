/*
 * Applies one page of friends on the UI thread, where WeiboFriendsListener posts it. It advances
 * the page cursor, appends the users to the adapter and ends the list's loading state.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.beans.personalCenter.WeiboUserBean;
import com.brabedex.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendsListUpdater
  implements Runnable
{
    final WeiboFriendsListener listener;
    private final JSONObject response;
    private final JSONArray users;

    FriendsListUpdater(WeiboFriendsListener weiboFriendsListener, JSONObject response, JSONArray users)
    {
        this.listener = weiboFriendsListener;
    	this.response = response;
    	this.users = users;
    }

    @Override
    public void run()
    {
        try
        {
            // With page 20, a next_cursor of 20 marks the list full, while 40 stores 40 for the
            // next request. With no next_cursor the page stays unchanged.
            if (response.has("next_cursor"))
            {
                // an unchanged cursor means there are no more pages
            	if (this.listener.activity.page == response.getInt("next_cursor"))
                {
                    this.listener.activity.contactListView.setFull(true);
                }
                else
                {
            	    this.listener.activity.page = response.getInt("next_cursor");
                }
            }
        	// Any exception here, or in the cursor read, is only printed. The items are then not
        	// appended and onLoadComplete is not called.
        	this.listener.activity.adapter.appendItems(AppUtils.jsonArrayToList(WeiboUserBean.class, users));
            this.listener.activity.contactListView.onLoadComplete();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
