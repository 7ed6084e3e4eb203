/*
 * Callback interface with two notifications, onPrepare and onFinish, for a list action.
 */
package com.brabedex.view.custom;

public interface ListActionListener {
    void onPrepare();

    void onFinish();
}
