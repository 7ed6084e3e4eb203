/*
 * Bridges calls from a web page's JavaScript into the hosting BrowseActivity. Title and share
 * requests become Messages posted to the activity's messageHandler: what 1 carries a title, 2 a
 * share type, and 3 no payload. The handler then does the UI work. Share methods store their text
 * and URL on the activity before posting.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Context;
import android.os.Message;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppLog;
import com.brabedex.view.personalCenter.SharePopupWindow;

public class BrowseActivity$JavascriptInterface {
	final BrowseActivity browseActivity;
	private Context context;

	public BrowseActivity$JavascriptInterface(BrowseActivity activity, Context context) {
		browseActivity = activity;
		this.context = context;
	}

	@android.webkit.JavascriptInterface
	public void changeTitle(String title) {
		AppLog.print("xxxx========" + title);
		Message message = new Message();
		message.what = 1;
		message.obj = title;
		browseActivity.messageHandler.sendMessage(message);
	}

	@android.webkit.JavascriptInterface
	public void invite() {
		// JavaScript interface methods run on a WebView background thread, so the popup is built
		// on the main thread.
		browseActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new SharePopupWindow(browseActivity, 0, null);
			}
		});
	}

	@android.webkit.JavascriptInterface
	public void login() {
		AccountService.getInstance().reset();
	}

	@android.webkit.JavascriptInterface
	public void notShareView() {
		browseActivity.messageHandler.sendEmptyMessage(3);
	}

	@android.webkit.JavascriptInterface
	public void share(String type, String shareDes, String shareUrl) {
		// These fields are assigned before the message is sent, so the handler can read them when
		// it handles what 2.
		browseActivity.shareDescription = shareDes;
		browseActivity.shareUrl = shareUrl;
		Message message = new Message();
		message.what = 2;
		message.obj = type;
		browseActivity.messageHandler.sendMessage(message);
		AppLog.print("type==" + type);
		AppLog.print("des==" + shareDes);
		AppLog.print("url==" + shareUrl);
	}

	@android.webkit.JavascriptInterface
	public void shareGameTitle(String type, String shareDes, String shareUrl, String gameTitle) {
		// Same flow as share, but also stores the game title.
		browseActivity.shareGameTitle = gameTitle;
		browseActivity.shareDescription = shareDes;
		browseActivity.shareUrl = shareUrl;
		Message message = new Message();
		message.what = 2;
		message.obj = type;
		browseActivity.messageHandler.sendMessage(message);
		AppLog.print("type==" + type);
		AppLog.print("des==" + shareDes);
		AppLog.print("url==" + shareUrl);
	}
}
