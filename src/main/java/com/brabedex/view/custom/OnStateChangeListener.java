/*
 * Callback interface that reports a state change as a boolean flag and an int value.
 */
package com.brabedex.view.custom;

public interface OnStateChangeListener {
    void onStateChanged(boolean flag, int value);
}
