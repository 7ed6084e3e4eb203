// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

/** The message of a share: texts, thumbnail and one media object. */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** What a message carries: text, web page or video. */
	public interface IMediaObject {
	}
}
