// Stand-in for the Tencent Weibo SDK's api.WeiboAPI (obfuscated com.tencent.d.a.a.a.c).
package com.tencent.d.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts to Tencent Weibo. There is no Tencent Weibo here: a post is kept in the lists below and
 * answered as done, later on the main thread as the SDK answers.
 */
public class c {
	/** The texts posted, oldest first; sentPicUrls holds each one's image URL. */
	public static final List<String> sentTexts = new ArrayList<String>();
	public static final List<String> sentPicUrls = new ArrayList<String>();

	public c(com.tencent.d.a.a.c.a_2 account) {
	}

	/** addPicUrl: posts a text with an image URL. */
	public void a(Context context, String content, String format, double longitude, double latitude,
			String picUrl, int syncFlag, int compatibleFlag, final com.tencent.d.a.a.d.a_2 callback,
			Class resultClass, int requestType) {
		sentTexts.add(content);
		sentPicUrls.add(picUrl);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a(new com.tencent.d.a.a.c.c(true));
			}
		});
	}
}
