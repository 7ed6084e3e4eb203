/*
 * One-method callback that passes a single String result to its implementer.
 */
package com.brabedex.callback;

/**
 * 字符串回调
 */
public interface StringCallback {
    void onResult(String result);
}
