/*
 * Reports whether the device runs at least a given Android API level.
 */
package com.brabedex.view.newlistview;

import android.os.Build;

/**
 * Platform level checks.
 */
public class ApiCompat {

  public static boolean isAtLeast(int level) {
    return Build.VERSION.SDK_INT >= level;
  }
}
