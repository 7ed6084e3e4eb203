/*
 * Download state 1 registers the controller's progress receiver and clears stopped; state 3 sets
 * stopped and unregisters it. Other states are ignored.
 */
package com.brabedex.view.square;

import com.brabedex.adapter.square.DownloadStateListener;

class ReceiverToggleListener implements DownloadStateListener{

		final RingListController owner;

		ReceiverToggleListener(RingListController owner){
			this.owner = owner;
		}
	
		@Override
		public void onStateChanged(int state) {
			if(state == 1){
				owner.context.registerReceiver(owner.receiver, owner.filter);
				owner.stopped = false;
			}else if(state == 3){
				owner.stopped = true;
				owner.context.unregisterReceiver(owner.receiver);
			}
		}
}
