/*
 * Handles the favorite, download and report items of ImagePagerActivity's more popup, branching on
 * the clicked view's id. The download branch takes the imageList entry at currentPosition, which
 * ImagePagerPageChangeListener keeps current, finds its file in the image loader's disc cache and
 * copies it into a star folder in external storage. Favorite and report act only for a logged-in
 * account and otherwise reset AccountService.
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
import com.brabedex.util.AppLog;
import com.brabedex.util.FileUtils;
import com.brabedex.util.ToastUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.xingfan.star.R;

import java.io.File;

class ImagePagerMenuClickListener implements View.OnClickListener {

	final ImagePagerActivity activity;

	ImagePagerMenuClickListener(final ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The popup is dismissed first, so it closes for every click, including ids that no case
		// matches.
		if (activity.morePopupWindow != null
				&& activity.morePopupWindow.isShowing()) {
			activity.morePopupWindow.dismiss();
		}
		switch (v.getId()) {
		// 收藏
		case R.id.image_popup_menu_collect:
			if (AccountService.getInstance().isLoggedIn()) {
				// hasFav holds the state from before this click and is not changed here. It picks
				// add or remove, and below it also picks the toast.
				if (activity.hasFav) {
					SocialManager.getInstance().removeFavorite(
							activity.articleId, activity);
				} else {
					SocialManager.getInstance().addFavorite(activity.articleId,
							activity);
				}
				AppLog.print("xxxx========" + activity.hasFav);
				if (activity.articleItems != null) {
					((ArticleItem) activity.articleItems.get(0))
							.setHas_fav(!activity.hasFav);
					AppLog.print("xxxx===33=====" + activity.hasFav);
				}

				Toast toast;
				// With hasFav true the unfavorite text is shown, otherwise AppConfig.followedMsg.
				// Either toast is centered.
				if (activity.hasFav) {
					toast = ToastUtils.showToast(activity, "取消收藏");
				} else {
					toast = ToastUtils.showToast(activity,
							AppConfig.followedMsg);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// A user who is not logged in is sent to log in, and nothing is sent.
				AccountService.getInstance().reset();
			}
			break;
		// 下载
		case R.id.image_popup_menu_download:
			try {
				// shareTitle, shareContent and imageFile are written onto the activity as shared
				// state. shareTitle is the list entry used as the disc-cache key, and shareContent
				// is the cached file's path.
				activity.shareTitle = (String) activity.imageList
						.get(activity.currentPosition);
				activity.shareContent = activity.imageLoader.getDiscCache()
						.get(activity.shareTitle).toString();
				activity.imageFile = new File(activity.shareContent);
				// 拼成图片存放路径
				String filePath = Environment.getExternalStorageDirectory()
						.getPath() + "/" + "star";
				// 创建路径下的文件夹
				File characterFile = new File(filePath);
				if (!characterFile.exists()) {
					characterFile.mkdirs();
				}
				// The substring starts at the last slash and keeps it. For example, a cache path
				// "/c/abc" gives "/abc" and the target ".../star//abc.jpg". A path with no slash
				// makes lastIndexOf return -1, the substring throws, and the catch below shows the
				// failure toast.
				String fileName = activity.shareContent.substring(
						activity.shareContent.lastIndexOf("/"),
						activity.shareContent.length());
				String pathName = filePath + "/" + fileName + ".jpg";
				File pathFile = new File(pathName);
				// An existing target gets the same yiXiaZai message as a fresh copy, so a second
				// tap copies nothing.
				if (pathFile.exists()) {
					Toast.makeText(activity,
							activity.getResources().getString(R.string.yiXiaZai),
							Toast.LENGTH_LONG).show();
				} else {
					// Without a cached file on disk, the photo_noload message is shown and nothing
					// is copied.
					if (activity.imageFile != null
							&& activity.imageFile.exists()) {
						FileUtils.copyFile(activity.shareContent, pathName);
						Toast.makeText(activity,
								activity.getResources().getString(R.string.yiXiaZai),
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(activity,
								activity.getResources().getString(R.string.photo_noload),
								Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				// Any exception in this branch, such as a null from the disc-cache lookup, ends in
				// the download-failed toast.
				ToastUtils2.showToast(activity, "下载失败");
			}
			break;
		// 举报
		case R.id.image_popup_menu_feedback:
			if (AccountService.getInstance().isLoggedIn()) {
				// Sends the report for the article, with the activity as the last argument. A
				// logged-out user gets an account reset instead.
				ShareService.getInstance().submitReport(activity.articleId,
						activity);
			} else {
				AccountService.getInstance().reset();
			}
			break;
		}
	}
}
