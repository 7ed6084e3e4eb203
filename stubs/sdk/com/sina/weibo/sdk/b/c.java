// Stand-in for the Sina Weibo SDK's exception.WeiboException (obfuscated com.sina.weibo.sdk.b.c).
package com.sina.weibo.sdk.b;

/** A failed Weibo sign-in or call. */
public class c extends RuntimeException {
}
