// Stand-in for the old Sina Weibo SDK's net.AsyncWeiboRunner (obfuscated com.weibo.sdk.android.b.a_2).
package com.weibo.sdk.android.b;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.i;
import com.weibo.sdk.android.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a Weibo API call. There is no Weibo here: each call is kept in requests ("METHOD url") and
 * answered, later on the main thread, with the reply that a test or the run gave to answer() for
 * its URL, else with a WeiboException.
 */
public class a_2 {
	public static final List<String> requests = new ArrayList<String>();
	public static final List<j> requestParams = new ArrayList<j>();
	private static final Map<String, String> replies = new HashMap<String, String>();

	public static void answer(String url, String replyJson) {
		replies.put(url, replyJson);
	}

	/** request */
	public static void a(final String url, j params, String method, final h listener) {
		requests.add(method + " " + url);
		requestParams.add(params);
		final String reply = replies.get(url);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (reply != null) {
					listener.a(reply);
				} else {
					listener.a(new i("no reply for " + url, 0));
				}
			}
		});
	}
}
