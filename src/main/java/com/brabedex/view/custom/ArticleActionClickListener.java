/*
 * Handles a tap on a row of the share menu. It dismisses the popup, runs the share channel for
 * that row, and then reports the share through ShareService.
 */
package com.brabedex.view.custom;

import android.view.View;
import android.widget.AdapterView;

import com.brabedex.services.ShareService;
import com.brabedex.services.square.StarApiClient;

class ArticleActionClickListener implements AdapterView.OnItemClickListener {
	final SharePopupWindow dialog;

	ArticleActionClickListener(SharePopupWindow dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Stays 100 for positions outside 0 to 7. Note that the ids do not follow row order: row 3
		// gives 105 and row 5 gives 104.
		int actionId = 100;
		dialog.dismiss();
		switch (position) {
		case 0: // 分享到新浪微博
			dialog.shareToSinaWeibo();
			actionId = 101;
			break;
		case 1:
			dialog.shareToWeChat();
			actionId = 102;
			break;

		case 2:
			dialog.shareToWeChatTimeline();
			actionId = 103;
			break;
		case 3:
			dialog.shareBySms();
			actionId = 105;
			break;
		
		case 4:
			dialog.shareByEmail();
			actionId = 106;
			break;
			
		case 5:
			dialog.shareToTecentWeibo();
			actionId = 104;
			break;
			
		case 6:
			dialog.shareToQzone();
			actionId = 107;
			break;	
			
		case 7:
			dialog.shareToQq();
			actionId = 108;
			break;
			
		default:
			break;
		}

		// The reported type defaults to the share flag. Articles (flag 1) are also forwarded with
		// the action id. Wallpapers (flag 9 with photo flag 31) are counted through StarApiClient
		// and reported as type 31.
		int type = dialog.shareInfo.getFlag();
		if (dialog.shareInfo.getFlag() == 1) {// 新闻
			ShareService.getInstance().forwardArticle(dialog, dialog.shareInfo,
					actionId);
		} else if (dialog.shareInfo.getFlag() == 9
				&& dialog.shareInfo.getPhotoFlag() == 31) {// 壁纸分享
			// 上报壁纸分享次数
			StarApiClient.getInstance().requestWallpaperShare(dialog,
					dialog.shareInfo.getId());
			type = 31;
		}

		ShareService.getInstance().reportShare(dialog,
				dialog.shareInfo.getId(), type, actionId);
	}
}
