/*
 * Dismisses the popup shown through ToastUtils2 each time the frame callback fires for
 * ImageDetailViewActivity.
 */
package com.brabedex.xingfan.star.activity;

import com.ant.liao.FrameCallback;
import com.brabedex.util.ToastUtils2;

/** 回调时关闭提示框 */
class ImageDetailDismissListener implements FrameCallback {

	final ImageDetailViewActivity activity;

	ImageDetailDismissListener(final ImageDetailViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFrame() {
		ToastUtils2.dismissPopup();
	}

}
