/*
 * Callback for the weibo friends request. A success response is parsed into its JSON object and
 * "users" array, which FriendsListUpdater applies on the UI thread. Failures are only logged.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import com.brabedex.util.AppLog;
import com.weibo.sdk.android.b.h;
import com.weibo.sdk.android.i;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboFriendsListener
  implements h
{
    final PersonalInviteWeiboContactActivity activity;

    WeiboFriendsListener(PersonalInviteWeiboContactActivity personalInviteWeiboContactActivity)
    {
        this.activity = personalInviteWeiboContactActivity;
    }

    @Override
    public void a(i e)
    {
        AppLog.print(e.getMessage());
    }

    @Override
    public void a(String response)
    {
        try
        {
            // A malformed response throws JSONException. The catch prints it, and no update is
            // posted, so the list is not told the load finished.
            JSONObject json = new JSONObject(response);
            JSONArray users = (JSONArray)json.get("users");
            this.activity.runOnUiThread(new FriendsListUpdater(this, json, users));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
