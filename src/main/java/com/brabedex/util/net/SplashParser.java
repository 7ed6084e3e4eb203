/*
 * Builds a ScreenSplash from a splash reply's data object, and returns an empty ScreenSplash when
 * the object is null or its data is not an object.
 */
package com.brabedex.util.net;

import com.brabedex.beans.ScreenSplash;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashParser {
	public static ScreenSplash parseSplash(JSONObject object){
		ScreenSplash splash = new ScreenSplash();
		try {
			if(null != object){
				if(object.get("data") instanceof JSONObject){
					JSONObject data = object.getJSONObject("data");
					// The cache version is read only when it is a string. getInt converts a
					// numeric string, but a non-numeric one throws, which also skips the img
					// field.
					if(data.has("android_cache_version") 
							&& data.get("android_cache_version") instanceof String){
						splash.setVersion(data.getInt("android_cache_version"));
					}
					if(data.has("img") && data.get("img") instanceof String){
						splash.setUrl(data.getString("img"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return splash;
	}
}
