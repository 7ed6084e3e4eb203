/*
 * Overrides both a methods of d. A JSON reply is logged, then passed to onSuccess followed by
 * onComplete. An exception goes only to onFailure, without onComplete. All three hooks are empty
 * until a subclass overrides them.
 */
package com.brabedex.services;

import com.e.a.d;
import com.brabedex.util.AppLog;

import org.json.JSONObject;

public class JsonResponseCallback extends d {
    @Override
    public void a(JSONObject jsonObject) {
        AppLog.print(">>>>>>>>>>>>>>" + jsonObject);
        onSuccess(jsonObject);
        onComplete();
    }

    @Override
    public void a(Exception e) {
        onFailure(e);
    }

    public void onSuccess(Object result) {
    }

    public void onFailure(Exception e) {
    }

    public void onComplete() {

    }
}
