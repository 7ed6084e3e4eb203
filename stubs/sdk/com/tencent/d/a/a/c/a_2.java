// Stand-in for the Tencent Weibo SDK's model.AccountModel (obfuscated com.tencent.d.a.a.c.a_2).
package com.tencent.d.a.a.c;

/** The signed-in account the API posts for. */
public class a_2 {
	private final String accessToken;

	public a_2(String accessToken) {
		this.accessToken = accessToken;
	}
}
