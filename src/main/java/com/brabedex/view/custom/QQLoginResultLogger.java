/*
 * QQ SDK listener for SharePopupWindow2. It logs an error's code and message through AppLog, and
 * ignores cancel and completion.
 */
package com.brabedex.view.custom;

import com.brabedex.util.AppLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQLoginResultLogger implements IUiListener {
	final SharePopupWindow2 dialog;

	QQLoginResultLogger(SharePopupWindow2 dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError uiError) {
        // 分享发生错误
		AppLog.print( uiError.errorCode+":::::"+uiError.errorMessage);
	}

	@Override
	public void onComplete(Object response) {
	}
}
