// Stand-in for the Tencent Weibo SDK's model.ModelResult (obfuscated com.tencent.d.a.a.c.c).
package com.tencent.d.a.a.c;

/** The result of an API call. */
public class c {
	private final boolean success;

	public c(boolean success) {
		this.success = success;
	}

	/** Whether the call succeeded. */
	public boolean b() {
		return success;
	}
}
