package com.brabedex.services;

import com.e.a.d;
import com.brabedex.util.AppLog;

import org.json.JSONObject;

public class JsonResponseCallback extends d {
    @Override
    public void a(JSONObject jsonObject) {
        AppLog.print(">>>>>>>>>>>>>>" + jsonObject);
        onComplete();
    }

    @Override
    public void a(Exception e) {
    }

    public void onComplete() {

    }
}
