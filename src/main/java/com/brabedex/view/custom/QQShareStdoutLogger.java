/*
 * QQ SDK listener for SharePopupWindow. It prints an error's code and message to System.out, and
 * ignores cancel and completion.
 */
package com.brabedex.view.custom;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQShareStdoutLogger implements IUiListener {
	final SharePopupWindow dialog;

	QQShareStdoutLogger(SharePopupWindow dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError uiError) {
        // 分享发生错误
		System.out.println( uiError.errorCode+":::::"+uiError.errorMessage);
	}

	@Override
	public void onComplete(Object response) {
	}
}
