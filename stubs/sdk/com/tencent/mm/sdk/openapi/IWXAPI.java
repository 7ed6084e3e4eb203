// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/** The app's handle on WeChat; made by WXAPIFactory. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	int getWXAppSupportAPI();

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
