/*
 * Handles the photo viewer's action buttons: favorite toggle, report, and saving the current
 * image. Any open more-popup is dismissed first. Favorite and report need a logged-in account;
 * otherwise AccountService.reset() runs instead. Saving copies the cached file of the current
 * pager image into a star folder on external storage, with a .jpg suffix.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.brabedex.beans.ArticleItem;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

import java.io.File;

class HomePhotoClickListener implements android.view.View.OnClickListener {
	final HomePhotoActivity activity;

	HomePhotoClickListener(HomePhotoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		Toast toast;
		if (activity.morePopup != null && activity.morePopup.isShowing()) {
			activity.morePopup.dismiss();
		}

		switch (v.getId()) {
		case R.id.share:
			if (AccountService.getInstance().isLoggedIn()) {
				// hasFav here is the state before the toggle, so it picks both the remove or add
				// call and the toast text.
				if (activity.hasFav) {
					SocialManager.getInstance()
							.removeFavorite(activity.articleId, activity);
				} else {
					SocialManager.getInstance().addFavorite(activity.articleId, activity);
				}

				// The first article item's flag is set to the new state right away, without
				// depending on the call's reply.
				if (activity.articleItems != null) {
					((ArticleItem) activity.articleItems.get(0))
							.setHas_fav(!activity.hasFav);
				}
				if (activity.hasFav) {
					toast = ToastUtils
							.showToast(activity, "取消收藏");
				} else {
					toast = ToastUtils.showToast(activity,
							AppConfig.followedMsg);
				}

				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// Logged-out users are sent to log in and no other action runs.
				AccountService.getInstance().reset();
			}
			break;
		case R.id.setting:
			if (AccountService.getInstance().isLoggedIn()) {
				ShareService.getInstance().submitReport(activity.articleId, activity);
			} else {
				AccountService.getInstance().reset();
			}
			break;
		case R.id.download:
			try {
				// The cache path for the image at currentPosition is the copy source.
				String filePath = com.brabedex.util.ImageLoadHelper.getCachedFilePath(activity.pagerAdapter.images[activity.currentPosition].getImgUrl());
				File f = new File(filePath);
				String sdcard = Environment.getExternalStorageDirectory()
						.getPath();
				sdcard = sdcard + "/" +"star";
				File file = new File(sdcard);
				if (!file.exists()) {
					file.mkdirs();
				}
				// The substring starts at the last slash, so fileName keeps it; e.g. a cache path
				// ending in /abc gives star + "/" + "/abc" + ".jpg".
				int index = filePath.lastIndexOf("/");
				String fileName = filePath.substring(index,filePath.length());
				sdcard = sdcard + "/" + fileName + ".jpg";
				File file2 = new File(sdcard);
				// An existing target counts as success without copying again; a missing cache file
				// shows the failure text.
				if(file2.exists()){
					Toast.makeText(activity, activity.getResources().getString(R.string.download_pic_success), Toast.LENGTH_LONG).show();
				}else{
					if(f!=null&&f.exists()){
						FileUtils.copyFile(filePath, sdcard);
						Toast.makeText(activity, activity.getResources().getString(R.string.download_pic_success), Toast.LENGTH_LONG).show();
					}else{
					 Toast.makeText(activity, activity.getResources().getString(R.string.download_pic_failed), 1).show();
				}
			}
			
			} catch (Exception e) {
				ToastUtils2.showToast(activity, "下载失败");
			}

			break;
		}
	}
}
