/*
 * Handler bound to the Looper of the thread that creates it. On message 555 from loadRings, it
 * asks the controller's download adapter to refresh its download states.
 */
package com.brabedex.view.square;

import android.os.Handler;
import android.os.Message;

class ListRefreshHandler extends Handler {
	final RingListController owner;

	ListRefreshHandler(RingListController owner) {
		this.owner = owner;
	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 555:
			if(owner.adapter != null){
				owner.adapter.refreshDownloadStates();
			}		
			
			break;

		}
	}

}
