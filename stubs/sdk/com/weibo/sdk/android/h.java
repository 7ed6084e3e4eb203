// Stand-in for the old Sina Weibo SDK's WeiboDialogError (obfuscated com.weibo.sdk.android.h).
package com.weibo.sdk.android;

/** A failure of the sign-in page. */
public class h extends Throwable {
}
