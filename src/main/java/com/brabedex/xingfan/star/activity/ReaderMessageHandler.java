/*
 * Applies related-comment results on the handler's thread: -10 attaches the related adapter and
 * resizes the list to its items, and -11 hides the related container. Other codes do nothing.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brabedex.util.ToastUtils2;

class ReaderMessageHandler extends Handler {
	final ReaderActivity activity;

	ReaderMessageHandler(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -10:
			activity.relatedList.setAdapter(activity.relatedAdapter);

			ToastUtils2.setListViewHeight(activity.relatedList);
			break;
		case -11:
			activity.relatedContainer.setVisibility(View.GONE);
		default:
			break;
		}
	}

}
