// Stand-in for the WeChat SDK's BaseReq (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

/** A request sent to WeChat. */
public abstract class BaseReq {
	public String transaction;
}
