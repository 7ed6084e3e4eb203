/*
 * Process-wide startup: records the main thread, its Looper and a Handler, restores the login,
 * sizes images by column count, and registers for push only in the main process.
 * Application.onCreate runs once in every process of the app. That is why isMainProcess gates push
 * registration, while the SDK logger is installed in every process.
 */
package com.brabedex.xingfan.star;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppContextHolder;
import com.brabedex.util.AppLog;
import com.brabedex.util.DensityUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeMediaApplication extends Application {
    public static int pushEnabled = 0;
    public static Map cacheMap = new HashMap();
    private static Handler mainHandler;
    private static Looper mainLooper;
    private static Thread mainThread;
    private static int mainThreadId = -1;
    public static Context appContext;

    /**
     * Matches this process's pid against the running processes, and also requires the process name
     * to equal the package name. A secondary process named "<package>:suffix" therefore returns
     * false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        mainThreadId = android.os.Process.myTid();
        mainThread = Thread.currentThread();
        // Created on the thread that runs onCreate, which is the main thread, so this Handler
        // posts to the main Looper.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        AccountService.getInstance().restoreLogin(null);
        AppContextHolder.appContext = this;
        AppLog.logDebug("WeMediaApplication", "start:" + System.currentTimeMillis());
        // Example: a column count of 5 sets 120x120 images. Counts outside 4 to 7 leave
        // AppConfig's existing image size unchanged.
        AppConfig.pageSize = DensityUtils2.getColumnCount(getApplicationContext());
        switch (AppConfig.pageSize) {
            case 7: {
                AppConfig.imageHeight = 200;
                AppConfig.imageWidth = 200;
                break;
            }
            case 6: {
                AppConfig.imageHeight = 160;
                AppConfig.imageWidth = 160;
                break;
            }
            case 5: {
                AppConfig.imageHeight = 120;
                AppConfig.imageWidth = 120;
                break;
            }
            case 4: {
                AppConfig.imageHeight = 80;
                AppConfig.imageWidth = 80;
                break;
            }
            default:
                break;
        }
        if (isMainProcess()) {
            pushEnabled = 0;
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        com.xiaomi.mipush.sdk.Logger.setLogger(this, new MiPushLogger(this));
    }

    @Override
    public void setTheme(int resid) {
        super.setTheme(android.R.style.Theme_Light_NoTitleBar);
    }
}
