/*
 * Binds the parsed SNS groups to the list once SNSActivity posts a message; the message contents
 * are not read.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Handler;
import android.os.Message;

import com.brabedex.adapter.square.SnsExpandableAdapter;

class SNSHandler extends Handler {
    final SNSActivity activity;
    SNSHandler(SNSActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	
    	// A new adapter is built on each message from the current snsGroups, replacing any earlier
    	// one.
    	activity.adapter = new SnsExpandableAdapter(activity.getApplicationContext(),
    			activity.snsGroups);
		activity.expandableList.setAdapter(activity.adapter);
		// Expands every group so all links show without tapping.
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
			activity.expandableList.expandGroup(i);
		}
		
	}
};
