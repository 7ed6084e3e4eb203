/*
 * Holds one application Context in a public static field for code that has none at hand.
 */
package com.brabedex.util;

import android.content.Context;

public class AppContextHolder {
	public static Context appContext;
}
