/*
 * Manages MiPush topic subscriptions. The topics are keyed by the signed-in user id and by an app
 * id read from the "star" preferences. subscribePushAliases adds the "user_<id>" and "appid_<aid>"
 * topics. logPushTopics prints each current topic and then drops the user topic, and
 * clearPushTopics drops the app-id topic. Subscribe and unsubscribe build the same topic strings,
 * so a change to the prefixes or to the preference key must be made in all three methods together.
 */
package com.brabedex.notify;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabedex.util.AppLog;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.mipush.DiaobaoMipushMessageReceiver;
import com.brabedex.xingfan.star.resource.AppContextHolder;
import com.brabedex.services.account.AccountService;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Iterator;

public class PushAliasHelper {

    /** 为当前用户和应用设置推送标识 */
    public static void subscribePushAliases() {
        AppLog.print("AccountService.getInstance().getBaseAccount()==null"+(AccountService.getInstance().getCurrentAccount()==null));
        AppLog.print("AccountService.getInstance().isNotifyalbe()"+(AccountService.getInstance().isNotifiable()));
        // Nothing is subscribed unless AccountService reports that notifications are allowed.
        if (AccountService.getInstance().isNotifiable()) {
            String userId = AccountService.getInstance().getUserId();
            AppLog.print(userId+"DiaobaoMipushMessageReceiver.redId=="+DiaobaoMipushMessageReceiver.registrationId);
            // A user id of "0" skips both subscriptions, the user topic and the app-id topic
            // alike.
            if(!userId.equals("0")){
                if (userId != null)
                    MiPushClient.subscribe(WeMediaApplication.appContext, "user_" + userId, null);
                SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences("star", Context.MODE_PRIVATE);
                // The app id comes from the "aid" key in the "star" preferences, with "25" used
                // when the key is absent, so the topic becomes "appid_25".
                String aid = sp.getString("aid", "25");
                MiPushClient.subscribe(WeMediaApplication.appContext, "appid_" + aid, null);
            }
        }

    }

    public static void logPushTopics() {
        Iterator<String> topics = MiPushClient.getAllTopic(WeMediaApplication.appContext).iterator();
        while (topics.hasNext()) {
            String topic = topics.next();
            AppLog.print("topic=======" + topic);
        }
       // After logging, this unsubscribes the current user's topic, which undoes the user part of
       // subscribePushAliases.
       String userId = AccountService.getInstance().getUserId();
       MiPushClient.unsubscribe(WeMediaApplication.appContext,"user_"+userId,null);
    }

    public static void clearPushTopics() {
        MiPushClient.getAllTopic(WeMediaApplication.appContext);
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences("star", Context.MODE_PRIVATE);
        // The same "aid" lookup and default as in subscribePushAliases, so the same app-id topic
        // string is removed.
        String aid = sp.getString("aid", "25");
        MiPushClient.unsubscribe(WeMediaApplication.appContext,"appid_"+aid,null);
    }

}
