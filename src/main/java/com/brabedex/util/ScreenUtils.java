/*
 * Screen measurement helpers that keep width and height in static fields and persist them to the
 * screenInfo preferences, so the last known values load at class initialisation before any
 * activity measures again. Density is cached on the first getDensity call, while dpToPx and pxToDp
 * read the application's display metrics every time. WeMediaApplication.appContext must be set
 * before first use, since the static fields read it.
 */
package com.brabedex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brabedex.xingfan.star.WeMediaApplication;

public class ScreenUtils {

	/**
	 * Stays 0 until an updateScreenWidth or updateScreenHeight call has stored a value.
	 */
	public static int screenWidth = WeMediaApplication.appContext.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).getInt("width", 0);
	public static int screenHeight = WeMediaApplication.appContext.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).getInt("height", 0);

	public static float screenWidthDp;

	public static float screenHeightDp;

	/**
	 * -1 marks it as not yet read; getDensity fills it once and keeps it.
	 */
	public static float density = -1;

	public static int dpToPx(float dp) {
		float density = WeMediaApplication.appContext.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 60 dp at density 1.33 is 79.8, and adding 0.5 gives 80.
		return (int)(dp * density + 0.5f);
	}

	public static int updateScreenWidth(Activity activity) {
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// At density 3, a width of 1080 px gives 360 dp.
		screenWidthDp = screenWidth / getDensity(activity);
		//save screen info to preference
		WeMediaApplication.appContext.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit().putInt("width", screenWidth).commit();
		return screenWidth;
	}

	public static int pxToDp(float px) {
		float density = WeMediaApplication.appContext.getResources().getDisplayMetrics().density;
		return (int)(px/density + 0.5f);
	}

	public static int updateScreenHeight(Activity activity) {
		screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		screenHeightDp = screenHeight / getDensity(activity);
		//save screen info to preference
		WeMediaApplication.appContext.getSharedPreferences("screenInfo", Context.MODE_PRIVATE).edit().putInt("height", screenHeight).commit();
		return screenHeight;
	}

	public static float getDensity(Activity activity) {
		if (density == -1) {
			density = activity.getResources().getDisplayMetrics().density;
			
			System.out.println(activity.getResources().getDisplayMetrics().densityDpi);
			System.out.println(activity.getResources().getDisplayMetrics().xdpi+":"+activity.getResources().getDisplayMetrics().ydpi);
		}
		return density;
	}

	public static int getContentWidth(Activity activity) {
		return updateScreenWidth(activity);
	}

	public static int getAppVersionCode(Context context) {
		int code = 0;
		try {
			code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns 0 when the package lookup fails.
		return code;
	}
}
