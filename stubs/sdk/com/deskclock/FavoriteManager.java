// Stand-in for the reminder store of the bundled alarm-clock app (com.deskclock), which can't be had.
package com.deskclock;

import android.content.Context;
import android.content.SharedPreferences;

import com.brabedex.beans.square.RoutesBean;

import java.util.HashMap;

/** Star events the user asked to be reminded of, kept by route id with their time and name. */
public class FavoriteManager {
	private static final String PREFS = "deskclock_favorites";

	/** The reminded route ids, each mapped to itself. */
	public static HashMap loadFavorites(Context context) {
		HashMap ids = new HashMap();
		for (String id : prefs(context).getAll().keySet()) {
			ids.put(id, id);
		}
		return ids;
	}

	public static void addFavorite(Context context, RoutesBean route) {
		prefs(context).edit().putString(route.getId(), route.getMoment() + "\t" + route.getEvent()).commit();
	}

	public static void removeFavorite(Context context, String id) {
		prefs(context).edit().remove(id).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
