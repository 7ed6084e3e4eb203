/*
 * Gives static access to WeMediaApplication.appContext and its Resources; getDrawable goes through
 * getResources and getContext, so all three depend on that field being set first.
 */
package com.brabedex.xingfan.star.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.brabedex.xingfan.star.WeMediaApplication;

public class AppContextHolder {
	public AppContextHolder() {
	}

	public static Context getContext() {
		return WeMediaApplication.appContext;
	}

	public static Drawable getDrawable(int drawableId) {
		return getResources().getDrawable(drawableId);
	}

	public static Resources getResources() {
		return getContext().getResources();
	}

}
