/*
 * Callback interface that reports a scroll state as a boolean flag and an int value.
 */
package com.brabedex.view.custom;

public interface OnScrollStateListener {
    void onStateChanged(boolean flag, int value);
}
