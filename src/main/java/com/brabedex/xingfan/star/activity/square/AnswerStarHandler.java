/*
 * Runs on the UI thread and turns messages about the answer page into UI actions. The "what" value
 * selects the action: 1 sets the title, 2 dispatches on the string form of obj, and 3 hides the
 * top image. It reads and changes fields of the AnswerStarActivity it was built with.
 */
package com.brabedex.xingfan.star.activity.square;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.AppLog;
import com.brabedex.view.custom.SharePopupWindow2;

class AnswerStarHandler extends Handler {
    final AnswerStarActivity activity;

	AnswerStarHandler(AnswerStarActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	// Message codes with no case here, and messages whose obj is null in cases 1 and 2, do
    	// nothing.
    	switch (msg.what) {
		// The title is set from obj.toString(), so any object type is accepted.
		case 1:
			if (msg.obj != null) {
				activity.titleView.setText(msg.obj.toString());
			}
			break;
		// obj is compared by its string form, so both the String "1" and the Integer 1 match the
		// first branch.
		case 2:
			if (msg.obj != null) {
				// Share popup built only from share type 22, anchored at the bottom centre of the
				// window.
				if ("1".equals(msg.obj.toString())) {
					SharePopupWindow2 popup = new SharePopupWindow2(
							activity);
					ShareBeansInfo info = new ShareBeansInfo(22);
					popup.setShareInfo(info);
					popup.showAtLocation(activity.topImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
				}else if ("2".equals(msg.obj.toString())) {
					// Shares the activity's current shareDes and shareUrl with share type 19, in
					// the same bottom-centre popup.
					AppLog.print(activity.shareDes + "===shareDes===shareUrl===" + activity.shareUrl);
					SharePopupWindow2 popup = new SharePopupWindow2(
							activity);
					ShareBeansInfo info = new ShareBeansInfo(activity.shareDes, activity.shareUrl, 19);
					popup.setShareInfo(info);
					popup.showAtLocation(activity.topImage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
				}else if("3".equals(msg.obj.toString())){
					// Obj "3" shows the top image and what code 3 hides it again.
					activity.topImage.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 3:
			activity.topImage.setVisibility(View.GONE);
			break;
		}
		
	}
};
