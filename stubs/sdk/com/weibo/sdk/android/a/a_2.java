// Stand-in for the old Sina Weibo SDK's api.StatusesAPI (obfuscated com.weibo.sdk.android.a.a_2).
package com.weibo.sdk.android.a;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.b.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts statuses to Sina Weibo. There is no Weibo here: a status is kept in sentStatuses (its
 * image path, or null, in sentImages) and answered as posted, later on the main thread.
 */
public class a_2 {
	public static final List<String> sentStatuses = new ArrayList<String>();
	public static final List<String> sentImages = new ArrayList<String>();

	public a_2(com.weibo.sdk.android.a_2 token) {
	}

	/** A status with an image file. */
	public void upload(String status, String imagePath, String lat, String lon, h listener) {
		post(status, imagePath, listener);
	}

	/** update: a text status. */
	public void a(String status, String lat, String lon, h listener) {
		post(status, null, listener);
	}

	private void post(final String status, String imagePath, final h listener) {
		sentStatuses.add(status);
		sentImages.add(imagePath);
		final String reply = "{\"id\":" + sentStatuses.size() + ",\"text\":" + org.json.JSONObject.quote(status) + "}";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(reply);
			}
		});
	}
}
