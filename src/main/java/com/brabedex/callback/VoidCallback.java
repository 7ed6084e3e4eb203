/*
 * Callback with one method, onDone, that takes no arguments and signals completion.
 */
package com.brabedex.callback;

/**
 * 无参数回调
 */
public interface VoidCallback {
    void onDone();
}
