/*
 * Fetches the current splash description, downloads its image when the URL differs from the stored
 * one and no cached file exists, and rewrites the splash preferences. getJsonObject returns the
 * parsed reply directly, so run blocks until the request ends.
 */
package com.brabedex.xingfan.star.activity;

import android.content.SharedPreferences;

import com.brabedex.beans.ScreenSplash;
import com.brabedex.util.AppLog;
import com.brabedex.util.BitmapLoader;
import com.brabedex.util.DensityUtils2;
import com.brabedex.util.HtmlTemplateUtils;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.net.ApiUrls;
import com.brabedex.util.net.SplashParser;

import java.io.File;

import org.json.JSONObject;

/** 读取新的闪屏 */
class SplashLoadTask implements Runnable {

	final MainTabActivity activity;

	SplashLoadTask(final MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Without prefs, oldUrl stays null, so any parsed splash counts as new.
		String oldUrl = null;

		if (activity.splashPrefs != null) {
			oldUrl = activity.splashPrefs.getString("url", null);
		}
		JSONObject jsonObject = HttpJsonClient.getJsonObject(ApiUrls
				.splashScreenUrl(DensityUtils2.getColumnCount(activity)));
		// A failed request or an unparsable reply returns here and leaves the prefs untouched.
		if (jsonObject == null) {
			return;
		}
		ScreenSplash splash = SplashParser.parseSplash(jsonObject);
		if (splash == null) {
			return;
		}
		// 如果URL有变，就下载新的闪屏
		if (oldUrl == null || !oldUrl.equals(splash.getUrl())) {
			// 下载图片
			File file = new File(StoragePaths.splashDir
					+ HtmlTemplateUtils.urlToFileName(splash.getUrl()));
			// The download is skipped when a regular file for this URL already exists in
			// splashDir.
			if (file == null || !file.exists() || !file.isFile()) {
				AppLog.print("splash.getUrl()----" + splash.getUrl());
				BitmapLoader.loadBitmapFromUrl(splash.getUrl());
			}

			// 存储闪屏配置
			if (activity.splashPrefs != null) {
				SharedPreferences.Editor editor = activity.splashPrefs.edit();
				// clear removes every key in splashPrefs first, so only these four remain after
				// commit.
				editor.clear();
				editor.putString("title", splash.getTitle());
				// The stored "url" is the file-name form from urlToFileName, the same value
				// SplashDisplayTask passes to getSplashFile.
				editor.putString("url",
						HtmlTemplateUtils.urlToFileName(splash.getUrl()));
				editor.putString("description", splash.getDescription());
				editor.putString("sponsored_link", splash.getSponsoredLink());
				editor.commit();
			}
		}
	}
}
