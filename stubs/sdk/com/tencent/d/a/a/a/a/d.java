// Stand-in for the Tencent Weibo SDK's api.util.Util (obfuscated com.tencent.d.a.a.a.a.d).
package com.tencent.d.a.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Properties;

/** The SDK's settings, its stored sign-in values and the network check. */
public class d {
	/** Where the sign-in values are kept, as the SDK keeps them. */
	private static final String PREFS = "ANDROID_SDK";

	/** The app's keys, as the SDK's config.properties gives them. */
	public static Properties a() {
		Properties config = new Properties();
		config.setProperty("APP_KEY", "0");
		config.setProperty("APP_KEY_SEC", "YOUR_TENCENT_WEIBO_APP_SECRET");
		config.setProperty("REDIRECT_URI", "http://www.redirect.example");
		return config;
	}

	/** Whether a network is connected. */
	public static boolean a(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A stored sign-in value (ACCESS_TOKEN, EXPIRES_IN, OPEN_ID), or null. */
	public static String a(Context context, String key) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void saveSharePersistent(Context context, String key, String value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
