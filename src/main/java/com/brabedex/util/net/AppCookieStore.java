/*
 * Builds the cookie set once, in the constructor, from package and build information read through
 * the application context. Each of the six cookies gets the same domain, a root path and a fixed
 * far-future expiry, and addCookie stores it in the inherited BasicCookieStore. If a package
 * lookup fails, the exception is caught and the store stays empty, because both lookups run before
 * the first cookie is added.
 */
package com.brabedex.util.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brabedex.util.AppConfig;
import com.brabedex.util.DateUtil;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.io.Serializable;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

// Cookies identifying the client (app, version, channel, OS, device model), sent with every API request
public class AppCookieStore extends BasicCookieStore implements Serializable {

      public AppCookieStore() {
             super();
             // Relies on WeMediaApplication.appContext having been set before this store is
             // constructed.
             Context context = WeMediaApplication.appContext;
             PackageInfo packageInfo;
            try {
                  packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                  String versionName = packageInfo.versionName;
                  // The channel string is read from the application's manifest meta-data and
                  // becomes the ch cookie.
                  final String app_channel = context.getPackageManager().getApplicationInfo(
                                 context.getPackageName(), PackageManager.GET_META_DATA).metaData
                                 .getString("UMENG_CHANNEL");
                  // aid takes its value from AppConfig.defaultPageCount as it stands, while oid
                  // below is a fixed string.
                  BasicClientCookie cookie = new BasicClientCookie("aid", AppConfig.defaultPageCount);
                  cookie.setDomain("backend.example");
                  cookie.setPath("/");
                  cookie.setExpiryDate(DateUtil.parseDate("2034-12-31"));
                  addCookie(cookie);
                  
                  cookie = new BasicClientCookie("oid", "25");
                  cookie.setDomain("backend.example");
                  cookie.setPath("/");
                  cookie.setExpiryDate(DateUtil.parseDate("2034-12-31"));
                  addCookie(cookie);
                  
                  
                  cookie = new BasicClientCookie("av", versionName);
                  cookie.setDomain("backend.example");
                  cookie.setPath("/");
                  cookie.setExpiryDate(DateUtil.parseDate("2034-12-31"));
                  addCookie(cookie);
                  
                  
                  cookie = new BasicClientCookie("ch", app_channel);
                  cookie.setDomain("backend.example");
                  cookie.setPath("/");
                  cookie.setExpiryDate(DateUtil.parseDate("2034-12-31"));
                  addCookie(cookie);
                  
                  // Combines the platform name with the OS release string, so release 9 gives
                  // Android-9; md then carries the device model.
                  cookie = new BasicClientCookie("os", "Android-"+Build.VERSION.RELEASE);
                  cookie.setDomain("backend.example");
                  cookie.setPath("/");
                  cookie.setExpiryDate(DateUtil.parseDate("2034-12-31"));
                  addCookie(cookie);
                  cookie = new BasicClientCookie("md", android.os.Build.MODEL);
                  cookie.setDomain("backend.example");
                  cookie.setPath("/");
                  cookie.setExpiryDate(DateUtil.parseDate("2034-12-31"));
                  addCookie(cookie);
                  
           } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
           } 
}
}
