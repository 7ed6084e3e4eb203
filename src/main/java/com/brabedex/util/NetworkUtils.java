/*
 * Returns true only when the connectivity service exists and an active network is present and
 * marked available; otherwise it returns false.
 */
package com.brabedex.util;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager cm =  
                 (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null)
			result = cm.getActiveNetworkInfo().isAvailable();
		 return result;
	}
}
