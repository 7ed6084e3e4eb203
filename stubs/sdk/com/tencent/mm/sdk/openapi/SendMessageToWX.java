// Stand-in for the WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	/** Shares a message; scene 0 is a chat session, 1 the timeline (Moments). */
	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;
	}
}
