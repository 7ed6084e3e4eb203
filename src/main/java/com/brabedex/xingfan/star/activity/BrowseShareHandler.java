/*
 * Handler on the browse activity that applies page requests to its UI: message code 1 sets the
 * title from the message object, code 2 acts on a share command string, and code 3 hides the share
 * button. Share commands open a SharePopupWindow2 anchored at the bottom centre of the screen,
 * either with a fixed share type or with the activity's stored description, URL and game title.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Handler;
import android.os.Message;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.AppLog;
import com.brabedex.view.custom.SharePopupWindow2;

class BrowseShareHandler
      extends Handler {
    final BrowseActivity activity;

    BrowseShareHandler(BrowseActivity browseactivity) {
        activity = browseactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // 1: set title, 2: share action ("1", "2" open the share popup, "3" shows the share button), 3: hide share button
        switch (message.what) {
            case 1: // '\001'
                if (message.obj != null)
                    activity.titleView.setText(message.obj.toString());
                break;

            case 2: // '\002'
                if (message.obj != null) {
                    // Any command other than "1", "2" or "3" falls through every branch and does
                    // nothing.
                    if ("1".equals(message.obj.toString())) {
                        SharePopupWindow2 sharepopupwindow2 = new SharePopupWindow2(activity);
                        sharepopupwindow2.setShareInfo(new ShareBeansInfo(22));
                        // Gravity 81 is BOTTOM (80) combined with CENTER_HORIZONTAL (1), so the
                        // popup sits at the bottom centre with no offset.
                        sharepopupwindow2.showAtLocation(activity.shareButton, 81, 0, 0);
                    } else if ("2".equals(message.obj.toString())) {
                        AppLog.print((new StringBuilder()).append(activity.shareDescription).append("===shareDes===shareUrl===").append(activity.shareUrl).toString());
                        SharePopupWindow2 sharepopupwindow = new SharePopupWindow2(activity);
                        ShareBeansInfo sharebeansinfo2 = new ShareBeansInfo(activity.shareDescription, activity.shareUrl, 19);
                        sharebeansinfo2.setDescription(activity.shareDescription);
                        sharebeansinfo2.setShareTitle(activity.shareGameTitle);
                        sharepopupwindow.setShareInfo(sharebeansinfo2);
                        sharepopupwindow.showAtLocation(activity.shareButton, 81, 0, 0);
                    } else if ("3".equals(message.obj.toString())) {
                        // Visibility 0 is VISIBLE; case 3 uses 8, GONE, so the hidden button also
                        // stops taking layout space.
                        activity.shareButton.setVisibility(0);
                    }
                }
                break;

            case 3: // '\003'
                activity.shareButton.setVisibility(8);
                break;

            default:
                break;
        }
    }
}
