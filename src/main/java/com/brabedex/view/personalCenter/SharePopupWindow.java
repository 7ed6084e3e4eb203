/*
 * Full-screen popup offering ways to invite people to a group. Contact choices dismiss it and
 * start an invitation activity with the group id and name. Share choices store a share type (1 QQ,
 * 2 Qzone, 3 WeChat chat, 4 WeChat timeline), dismiss, and ask SocialManager for the invite link
 * with this popup as the callback. onResult then stores the invitation code and optional page URL
 * and calls sendMessage, which builds the request for the chosen service.
 */
package com.brabedex.view.personalCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.QqAuthManager;
import com.brabedex.services.account.SocialManager;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ResourceBitmaps;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalInvitePhoneContactActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalInviteWeiboContactActivity;
import com.brabedex.xingfan.star.wxapi.BitmapUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class SharePopupWindow extends PopupWindow implements ResultCallback {

	/**
	 * Code and page URL from the last successful link reply; inviteUrl stays null unless that
	 * reply held an invitation page.
	 */
	String inviteCode;
	String inviteUrl = null;
	/**
	 * Share target for the pending invite, stored before the link request so onResult can pass it
	 * to sendMessage.
	 */
	int shareType;
	int groupId = -1;
	String groupName;
	private BaseThemeActivity host;

	public SharePopupWindow(BaseThemeActivity activity, int groupId, String groupName) {
		super(activity);
		this.host = activity;
		this.groupId = groupId;
		this.groupName=groupName;
		initView(activity);
	}

	private void initView(Activity activity) {
		View view = activity.getLayoutInflater().inflate(R.layout.share_popup, null);
		// The popup and its content view take focus so back key presses reach BackKeyListener.
		this.setFocusable(true);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new BackKeyListener(this));
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new ColorDrawable());
		this.setAnimationStyle(R.style.popwin_anim_style);
		this.setOutsideTouchable(true);

		// Shown during construction, centred on the activity's decor view, before the click
		// listeners are attached.
		this.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		view.findViewById(R.id.phoneContactLayout).setOnClickListener(new PhoneContactClickListener(this));
		view.findViewById(R.id.qzoneShareLayout).setOnClickListener(new QzoneClickListener(this));
		view.findViewById(R.id.qqShareLayout).setOnClickListener(new QqClickListener(this));
		view.findViewById(R.id.weiboContactLayout).setOnClickListener(new WeiboContactClickListener(this, activity));
		view.findViewById(R.id.wechatShareLayout).setOnClickListener(new WechatClickListener(this));
		view.findViewById(R.id.wechatTimeLineShareLayout).setOnClickListener(new WechatTimelineClickListener(this));
		
		view.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
	}

	/**
	 * shareType must be stored before loadInviteLink, because the result handler reads it to
	 * choose the target.
	 */
	private void invite(int type) {
		this.dismiss();
		this.shareType = type;
		SocialManager.getInstance().loadInviteLink(groupId, this,host);
	}

	private void sendMessage(int type) {
		// Channel tag for the link: types 1 and 2 give "qq", 3 and 4 give "wx", and any other type
		// keeps "wb".
		String shareCategory = "wb";
		if (type == 1 || type == 2) {
			shareCategory = "qq";
		} else if (type == 3 || type == 4) {
			shareCategory = "wx";
		}

		// Where inviteUrl is still null after this call, the branches below fall back to a fixed
		// download link.
		inviteUrl = com.brabedex.view.custom.SharePopupWindow.appendChannel(inviteUrl, shareCategory);

		// Type 1 sends a QQ invite bundle carrying the invitation code through QqAuthManager, with
		// QqInviteListener receiving the outcome.
		if (type == 1) {
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", "好友邀请");
			params.putString("summary", "登录后填写邀请码【" + inviteCode + "】");
			params.putString("share_qq_ext_str", "登录后填写邀请码【" + inviteCode + "】");
			params.putString("targetUrl", inviteUrl != null ? inviteUrl : "http://download.example/index.php/apk_rise/down?aid=25&channel=qq ");
			params.putString("imageUrl", "http://img.example/app/img/logo.png");
			params.putString("appName", "好友邀请");

			QqAuthManager.getInstance().onLoginActivityResult(host, params, new QqInviteListener(this));
			AppLog.print("invitePage============"+inviteUrl);
		} else if (type == 3) {
			com.tencent.mm.sdk.openapi.WXWebpageObject webpage = new com.tencent.mm.sdk.openapi.WXWebpageObject();

			webpage.webpageUrl = inviteUrl != null ? inviteUrl : "http://download.example/index.php/apk_rise/down?aid=25&channel=qq ";

			com.tencent.mm.sdk.openapi.WXMediaMessage msg = new com.tencent.mm.sdk.openapi.WXMediaMessage();
			msg.title = "好友邀请";
			msg.mediaObject = webpage;
			// Description text comes from SocialManager, built from the code, group name and
			// variant 3.
			msg.description = SocialManager.getInstance().buildInviteCode(inviteCode, groupName, 3);

			// The launcher icon is scaled to 120x120 and PNG-encoded as the thumbnail; if decoding
			// returns null, the message is sent without one.
			Bitmap bitmap = ResourceBitmaps.decodeBitmapResource(WeMediaApplication.appContext.getResources(), R.drawable.ic_launcher);
			if (bitmap != null) {
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
				msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
			}

			com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();

			// Scene 0 targets a WeChat chat; the type 4 branch is the same except that it uses
			// scene 1, the timeline.
			req.scene = 0;

			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;

			// A new API instance is created and registered under the app id on every send.
			com.tencent.mm.sdk.openapi.IWXAPI msgApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(host, "YOUR_WECHAT_APP_ID", true);
			msgApi.registerApp("YOUR_WECHAT_APP_ID");
			msgApi.sendReq(req);
		} else if (type == 2) {
			Bundle params = new Bundle();
			params.putInt("req_type", 1);
			params.putString("title", "好友邀请");
			params.putString("summary", "登录后填写邀请码【" + inviteCode + "】");
			params.putString("targetUrl", "http://download.example/index.php/apk_rise/down?aid=25&channel=qq ");
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add("http://img.example/app/img/logo.png");
			params.putStringArrayList("imageUrl", imageUrls);
			QqAuthManager.getInstance().onShareActivityResult(host, params, new QqShareListener(this));
		} else if (type == 4) {
			com.tencent.mm.sdk.openapi.WXWebpageObject webpage = new com.tencent.mm.sdk.openapi.WXWebpageObject();

			webpage.webpageUrl = inviteUrl != null ? inviteUrl : "http://download.example/index.php/apk_rise/down?aid=25&channel=qq ";
			com.tencent.mm.sdk.openapi.WXMediaMessage msg = new com.tencent.mm.sdk.openapi.WXMediaMessage();
			msg.title = "好友邀请";
			msg.mediaObject = webpage;
			msg.description = SocialManager.getInstance().buildInviteCode(inviteCode, groupName, 3);

			Bitmap bitmap = ResourceBitmaps.decodeBitmapResource(WeMediaApplication.appContext.getResources(), R.drawable.ic_launcher);
			if (bitmap != null) {
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
				msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
			}
			com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();

			req.scene = 1; 

			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;

			com.tencent.mm.sdk.openapi.IWXAPI msgApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(host, "YOUR_WECHAT_APP_ID", true);
			msgApi.registerApp("YOUR_WECHAT_APP_ID");
			// 发送请求
			msgApi.sendReq(req);
		}
	}

	/**
	 * Only action 1106 is handled. Status 0 reads the code and optional page URL, then sends; any
	 * other status shows the error text as a toast. Any exception, such as a missing JSON key, is
	 * printed and dropped, so nothing is sent.
	 */
	@Override
	public void onResult(int action, ApiResponse respones) {
		switch (action) {
		case 1106:
			try {
				if (respones.getStatus() == 0) {
					JSONObject json = (JSONObject) respones.getData();
					inviteCode = json.getString("invitation_code");
					if (json.has("invitation-page")) {
						inviteUrl = json.getString("invitation-page");
					}
					sendMessage(shareType);
				} else {
					ToastUtils2.showToast(host, AppUtils.getErrorMessage(respones));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Dismisses, then opens phone contact invitation with the group id and name as extras.
	 */
	public void onPhoneContactClick(View v) {
		this.dismiss();
		Intent intent=new Intent(host, PersonalInvitePhoneContactActivity.class);
		intent.putExtra("group_id", groupId);
		intent.putExtra("group_name", groupName);
		host.startActivity(intent);
	}
	
	public void onQqClick(View v) {
		invite(1);
	}
	
	/**
	 * Same steps as the phone path, but opens the Weibo contact activity;
	 * WeiboContactClickListener calls it only after its token check passes.
	 */
	public void onWeiboContactClick(View v) {
		this.dismiss();
		Intent intent=new Intent(host, PersonalInviteWeiboContactActivity.class);
		intent.putExtra("group_id", groupId);
		intent.putExtra("group_name", groupName);
		host.startActivity(intent);
	}

	public void onWechatTimelineClick(View v) {
		invite(4);
	}

	public void onQzoneClick(View v) {
		invite(2);
	}

	public void onWechatClick(View v) {
		invite(3);
	}
}
