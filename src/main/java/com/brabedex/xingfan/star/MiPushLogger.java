/*
 * Forwards the push SDK's log messages, with or without a throwable, to Logcat at debug level
 * under the tag "com.example.star". WeMediaApplication installs it.
 */
package com.brabedex.xingfan.star;

import android.util.Log;

class MiPushLogger implements com.xiaomi.a.a.b.a_2 {
    final WeMediaApplication application;

    MiPushLogger(WeMediaApplication wemediaapplication) {
        super();
        application = wemediaapplication;
    }

    @Override
    public void a(String s) {
        Log.d("com.example.star", s);
    }

    @Override
    public void a(String s, Throwable throwable) {
        Log.d("com.example.star", s, throwable);
    }
}
