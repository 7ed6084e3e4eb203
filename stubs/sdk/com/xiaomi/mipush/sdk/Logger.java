// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.Logger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.a.a.b.a_2;

/** Holds the app's logger, which the push client writes its lines to. */
public class Logger {
	private static a_2 logger;

	public static void setLogger(Context context, a_2 newLogger) {
		logger = newLogger;
	}

	static void log(String content) {
		if (logger != null) {
			logger.a(content);
		}
	}
}
