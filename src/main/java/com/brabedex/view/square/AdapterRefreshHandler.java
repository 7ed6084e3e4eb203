/*
 * On message 333, which RingListPoller sends after replacing the page's list, refreshes the page's
 * adapter on this handler's thread.
 */
package com.brabedex.view.square;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
	final MyRingViewPage page;

	AdapterRefreshHandler(MyRingViewPage page) {
		this.page = page;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 333:
			if (page.adapter != null) {
				page.adapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
