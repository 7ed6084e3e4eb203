// Stand-in for the Tencent Open SDK's (QQ) com.tencent.tauth.IUiListener.
package com.tencent.tauth;

/** The answer to a QQ call: done, failed or cancelled by the user. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
