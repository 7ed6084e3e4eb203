// Stand-in for the Tencent Weibo SDK's network.HttpCallback (obfuscated com.tencent.d.a.a.d.a_2).
package com.tencent.d.a.a.d;

/** Gets the result (a ModelResult, com.tencent.d.a.a.c.c) of an API call. */
public interface a_2 {
	void a(Object result);
}
