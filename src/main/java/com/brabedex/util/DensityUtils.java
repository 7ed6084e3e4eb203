/*
 * Converts dp to pixels, rounding to nearest: 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, cast
 * to 15.
 */
package com.brabedex.util;

import android.content.Context;

public class DensityUtils {

	/**
	 * dp to pixels, rounded.
	 */
	public static int dpToPx(Context context, double dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
	}
}
