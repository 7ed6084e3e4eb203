/*
 * Callback that receives flags, an error code and a parsed JSON object.
 */
package com.brabedex.callback;

import org.json.JSONObject;

/**
 * JSON 数据回调
 */
public interface JsonCallback {
    void onResponse(int flags, int errorCode, JSONObject json);
}
