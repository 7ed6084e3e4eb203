/*
 * Keeps a Weibo SDK token in the com_weibo_sdk_android preferences file: saveToken writes three of
 * its values under uid, access_token and expires_in, and loadToken builds a new token from them.
 */
package com.brabedex.services.account;

import android.content.Context;
import android.content.SharedPreferences;

public class WeiboTokenStore {

    public static void saveToken(Context mContext, com.sina.weibo.sdk.a.a_2 token){
        // A null context or token saves nothing.
        if(mContext == null || token == null){
            return ;
        }
        SharedPreferences pref=mContext.getSharedPreferences("com_weibo_sdk_android", 
                Context.MODE_APPEND);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString("uid", token.b());
        editor.putString("access_token", token.c());
        editor.putLong("expires_in", token.d());
        editor.commit();
    }
    
    /**
     * 解析本地缓存 AccessToken
     * */
    public static com.sina.weibo.sdk.a.a_2 loadToken(Context mContext){
        // Returns null only for a null context; otherwise a token always comes back, holding ""
        // and 0 when nothing was saved.
        com.sina.weibo.sdk.a.a_2 token = null;
        if(mContext == null){
            return token;
        }
        token = new com.sina.weibo.sdk.a.a_2();
        SharedPreferences pref=mContext.getSharedPreferences("com_weibo_sdk_android", 
                Context.MODE_APPEND);
        token.a(pref.getString("uid", ""));
        token.b(pref.getString("access_token", ""));
        token.a(pref.getLong("expires_in", 0));
        return token;
    }
}
