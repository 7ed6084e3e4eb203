/*
 * Bridges JavaScript in the activity's web page to native behavior: most calls post numbered
 * messages (1 title, 2 share, 3 no share view) to the activity's handler, one resets the account
 * service, and one opens a share popup on the UI thread.
 */
package com.brabedex.xingfan.star.activity.square;

import android.content.Context;
import android.os.Message;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppLog;
import com.brabedex.view.personalCenter.SharePopupWindow;

public class AnswerStarActivity$JavascriptInterface {

	private Context context;

	final AnswerStarActivity activity;
	/** 实例化一个对象，把Context传递进来 **/
	public AnswerStarActivity$JavascriptInterface(AnswerStarActivity activity, Context c) {
		this.activity = activity;
		context = c;
	}

	@android.webkit.JavascriptInterface
	public void share(String type, String des, String url) {
		// Description and link are stored before message 2 is posted, so the handler can read them
		// when it processes the share type carried in obj.
		activity.shareDes = des;
		activity.shareUrl = url;
		Message msg = new Message();
		msg.what = 2;
		msg.obj = type;
		activity.handler.sendMessage(msg);
		AppLog.print("type==" + type);
		AppLog.print("des==" + des);
		AppLog.print("url==" + url);
	}

	@android.webkit.JavascriptInterface
	public void changeTitle(String title) {
		AppLog.print("xxxx========" + title);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = title;
		activity.handler.sendMessage(msg);
	}
	/** 被JS调用的方法 **/
	@android.webkit.JavascriptInterface
	public void login() {
		AccountService.getInstance().reset();
	}

	@android.webkit.JavascriptInterface
	public void invite() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Built on the UI thread because JavaScript bridge methods run on a background
				// thread.
				new SharePopupWindow(activity, 0, null);
			}
		});
	}
	@android.webkit.JavascriptInterface
	public void notShareView() {
		activity.handler.sendEmptyMessage(3);
	}
}
