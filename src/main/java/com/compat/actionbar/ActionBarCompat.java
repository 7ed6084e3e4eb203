package com.compat.actionbar;

import android.app.ActionBar;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * SmartBar support of the devices that have one, reached by reflection; elsewhere the calls do
 * nothing.
 */
public class ActionBarCompat {

	/**
	 * Whether the device has a SmartBar (Build.hasSmartBar where the platform has it).
	 */
	public static boolean isSupported() {
		try {
			// Reflection, because hasSmartBar exists only on some builds. Elsewhere the lookup
			// throws and falls through to the check below.
			Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {
		}
		// Fallback when the method is missing or fails: only the device name "mx2" counts as
		// having one.
		return "mx2".equals(Build.DEVICE);
	}

	/**
	 * Lets the action bar view collapse into the SmartBar (ActionBar.setActionBarViewCollapsable).
	 */
	public static void setCollapsable(ActionBar actionBar, boolean collapsable) {
		try {
			// A missing method or a failed call is swallowed, so this is a no-op on other
			// platforms.
			Method method = ActionBar.class.getMethod("setActionBarViewCollapsable", boolean.class);
			method.invoke(actionBar, collapsable);
		} catch (Exception e) {
		}
	}
}
