/*
 * Handles a tap on a SharePopupWindow2 menu row. It dismisses the popup, runs the share channel
 * for rows 0 to 7, and then reports through shareApp. The report happens for every position,
 * including those with no channel.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.services.ShareService;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final SharePopupWindow2 dialog;

	MenuItemClickListener(SharePopupWindow2 dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		dialog.dismiss();
		switch (position) {

		case 0:
			// 分享到新浪微博

			dialog.shareToSinaWeibo();

			break;
		case 1:
			// 分享到微信好友
			dialog.shareToWeixinFriends();

			break;

		case 2:
			// 分享到微信朋友圈
			dialog.shareToWeixinTimeline();

			break;

		case 3:
			// 分享到短信
			dialog.shareBySms();

			break;

		case 4:
			 dialog.shareByEmail();
			break;

		case 5:
			// 分享到腾讯微博
			dialog.shareToTencentWeibo();

			break;
		case 6:
			dialog.shareToQzone();
			break;
		case 7:
			dialog.shareToQq();
			break;
		default:
			break;
		}

		// 上报分享次数
		ShareService.getInstance().shareApp(dialog);
	}
}
