// Stand-in for the upload SDK's PutExtra, the extra options of an upload (obfuscated com.e.b.a).
package com.e.b;

/** Extra options of an upload; the app sets none. */
public class a {
}
