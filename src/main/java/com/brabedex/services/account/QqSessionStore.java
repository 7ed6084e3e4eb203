/*
 * Reads and writes the QQ session in the com_qq_sdk_android preferences file. QqAuthManager reads
 * this same file at startup.
 */
package com.brabedex.services.account;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class QqSessionStore {
	public static SharedPreferences getSessionPrefs(Context context) {
		return context.getSharedPreferences("com_qq_sdk_android",
				Context.MODE_APPEND);
	}

	public static void saveSession(Context context, JSONObject json) {
		try {
			SharedPreferences.Editor editor = context.getSharedPreferences(
					"com_qq_sdk_android", Context.MODE_APPEND).edit();
			// If any of the three keys is missing, getString throws before commit. Nothing is then
			// written, and the exception is only printed.
			editor.putString("expires_in", json.getString("expires_in"));
			editor.putString("access_token", json.getString("access_token"));
			editor.putString("openid", json.getString("openid"));
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
