/*
 * Thin wrappers that print or debug-log strings with a fixed prefix; logDebug logs the literal
 * "null" for a null value, while logDebugPrefixed always concatenates the prefix.
 */
package com.brabedex.util;

import android.util.Log;

public final class AppLog {

	private static String prefix = "youtobe-";

	public static void print(String value) {
		System.out.println(prefix + value);
	}

	public static void logDebug(String tag, String value) {
		if(value==null){
			Log.d(tag, "null");
		}else{
			Log.d(tag, prefix+value);
		}
		
		
	}

	public static void logDebugPrefixed(String tag, String value) {
		Log.d(tag, prefix + value);
	}

}
