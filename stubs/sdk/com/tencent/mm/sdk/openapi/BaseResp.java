// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

/** WeChat's answer to a request: 0 is success, -2 a user cancel, -4 an auth denial. */
public class BaseResp {
	public int errCode;
}
