/*
 * One-method callback taking an int result code and an ApiResponse.
 */
package com.brabedex.callback;

import com.brabedex.util.net.ApiResponse;

/**
 * 通用结果回调
 */
public interface ResultCallback {
    void onResult(int resultCode, ApiResponse response);
}
