// Stand-in for the Xiaomi push SDK's logger interface, LoggerInterface (obfuscated com.xiaomi.a.a.b.a_2).
package com.xiaomi.a.a.b;

/** Where the push SDK writes its log lines. */
public interface a_2 {
	/** log */
	void a(String content);

	/** log, with the error */
	void a(String content, Throwable t);
}
