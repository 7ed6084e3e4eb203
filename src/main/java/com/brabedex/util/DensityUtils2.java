/*
 * Chooses a grid column count from the screen density, converting the density scale back to dpi.
 */
package com.brabedex.util;

import android.content.Context;
import android.util.DisplayMetrics;

// 根据屏幕密度返回格子数：120dpi及以下4个，160dpi及以下5个，240dpi及以下6个，更高7个
public class DensityUtils2 {

    public static int getColumnCount(Context context) {
      int columnCount = 5;
        int x = 0;
        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
        // A density of 1.5 gives x = 240, which means 6 columns; a result of zero or less keeps
        // the default of 5.
        x = Math.round(dMetrics.density * 160);
        if (x > 0 ) {
            if (x > 0 && x <= 120) {
                columnCount = 4;
            } else if (x > 120 && x <= 160){
                columnCount = 5;
            } else if (x > 160 && x <= 240) {
                columnCount = 6;
            } else {
                columnCount = 7;
            }
        }
        return columnCount;
    }
}
