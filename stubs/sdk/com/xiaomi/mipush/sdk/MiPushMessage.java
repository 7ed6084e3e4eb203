// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushMessage.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A pushed message: its content, and whether it came as a notification the user tapped. */
public class MiPushMessage implements Serializable {
	private String content;
	private boolean notified;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isNotified() {
		return notified;
	}

	public void setNotified(boolean notified) {
		this.notified = notified;
	}

	@Override
	public String toString() {
		return "MiPushMessage{content=" + content + ", notified=" + notified + "}";
	}
}
