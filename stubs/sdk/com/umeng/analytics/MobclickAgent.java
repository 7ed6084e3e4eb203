// Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Page analytics. Nothing is sent: each event is only recorded ("onResume ClassName"). */
public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	public static void onResume(Context context) {
		events.add("onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		events.add("onPause " + context.getClass().getName());
	}
}
