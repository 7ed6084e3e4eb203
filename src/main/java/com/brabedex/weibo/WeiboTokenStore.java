/*
 * Saves and restores Weibo SDK token data in the com_weibo_sdk_android preferences file. Both
 * methods use the same file and keys, so what saveWeiboToken writes is what loadWeiboToken reads
 * back.
 */
package com.brabedex.weibo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 微博Token 存储
 */
public class WeiboTokenStore {
    private static final String WEIBO_KEY = "com_weibo_sdk_android";

    public static com.weibo.sdk.android.a_2 loadWeiboToken(Context context) {
        com.weibo.sdk.android.a_2 accessToken = new com.weibo.sdk.android.a_2();
        SharedPreferences sp = context.getSharedPreferences(WEIBO_KEY, Context.MODE_APPEND);
        // Absent keys fall back to defaults, 0 for expires_in, so a new a_2 object is returned
        // even when nothing was ever saved.
        String token = sp.getString("access_token", "");
        accessToken.c(token);
        long expiresTime = sp.getLong("expires_in", 0l);
        accessToken.a(expiresTime);

        return accessToken;
    }

    public static void saveWeiboToken(Context context, com.weibo.sdk.android.a_2 accessToken, String userid) {
        SharedPreferences sp = context.getSharedPreferences(WEIBO_KEY, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("uid", userid);
        editor.putString("access_token", accessToken.b());
        editor.putLong("expires_in", accessToken.d());
        // commit writes the edits synchronously before this method returns.
        editor.commit();
    }

}
