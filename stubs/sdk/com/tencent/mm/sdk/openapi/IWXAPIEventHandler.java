// Stand-in for the WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

/** Receives what WeChat hands back through handleIntent. */
public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
