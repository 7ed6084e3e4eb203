/*
 * Shows a full-screen share menu and sends one ShareBeansInfo to WeChat chat or timeline, SMS,
 * email, QQ, Qzone, Sina Weibo or Tencent Weibo. setShareInfo() must run before any share method,
 * because each one starts by switching on shareInfo.getFlag(). Flag 19 shares the text and URL
 * already held in shareInfo, flag 22 swaps in this popup's own app text and a per-channel download
 * link, and any other flag leaves each method's initial values in place. Several methods write
 * their chosen title, text or URL back into shareInfo, so a later share from the same popup sees
 * those values. PopupTouchListener and CancelClickListener hold this popup and close it with
 * dismiss().
 */
package com.brabedex.view.custom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brabedex.adapter.home2.FunctionGridAdapter;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.QqAuthManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.ResourceBitmaps;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.SinaWeiboActivity;
import com.brabedex.xingfan.star.activity.TecentWeiBoActivity;
import com.brabedex.xingfan.star.wxapi.BitmapUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

/**
 * Full-screen popup listing the share targets; the content to share is set with setShareInfo().
 */
public class SharePopupWindow2 extends PopupWindow implements ResultCallback {

	private Activity activity;
	/**
	 * Stays null until setShareInfo() is called; the share methods change its text, URL and
	 * description in place.
	 */
	private ShareBeansInfo shareInfo;
	/**
	 * Created and registered by initWeixin() during construction, before either WeChat share can
	 * run.
	 */
	private IWXAPI wxApi;
	private String appName = "星饭";
	private String shareSubject = "来自星饭的一封邮件";
	/**
	 * Works because appName is declared above it and field initialisers run in declaration order;
	 * the WeChat and QQ shares use this text as it is.
	 */
	private String shareText = "下载" + appName +"，跟我一起支持#"+ AppConfig.brandName +"#！";
	/**
	 * Same message with AppConfig.appDownKey in parentheses as a marker; SMS, email and both Weibo
	 * shares replace that marker with a channel-specific link, e.g. the SMS link ends in
	 * channel=dx.
	 */
	private String shareTextTemplate = "下载" + appName +"（"+ AppConfig.appDownKey+"），跟我一起支持#"+ AppConfig.brandName +"#！";
	
	/**
	 * Package-private so PopupTouchListener can look up pop_layout inside it.
	 */
	View contentView;
	private GridView gridView;
	private Button cancelButton;

	public SharePopupWindow2(Activity activity) {
		super(activity);
		this.activity = activity;
		// Runs before the layout is built, so wxApi exists as soon as the constructor returns.
		initWeixin();
		// 获得主界面布局文件
		contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.share_popup_up_window, null);
		gridView = (GridView) contentView.findViewById(R.id.shareMenuGridView);
		cancelButton = (Button)contentView.findViewById(R.id.cancelButton);
		gridView.setAdapter(new FunctionGridAdapter(activity));
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设定宽度
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 设定高度
		setFocusable(true); // menu菜单获得焦点 如果没有获得焦点menu菜单中的控件事件无法响应
		setAnimationStyle(R.style.sharepopwindow); // 设置弹出效果
		// 0xb0000000 is black with alpha 0xb0 (176 of 255), about 69% opaque, drawn behind the
		// menu panel.
		setBackgroundDrawable(new ColorDrawable(0xb0000000)); // 设置背景色
		contentView.setOnTouchListener(new PopupTouchListener(this));// PopupWindow 设置点击周边消失需要设置 该监听
		cancelButton.setOnClickListener(new CancelClickListener(this));
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
		
	}
	
	
	
	

	/**
	 * Creates wxApi for the app id with signature checking on, then registers that same id; both
	 * WeChat share methods rely on this having run.
	 */
	private void initWeixin(){  
        //通过WXAPIFactory工厂，获取IWXAPI的实例  
		wxApi = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID",true);
          
        //将该app注册到微信  
		wxApi.registerApp("YOUR_WECHAT_APP_ID");  
    }


	
	/************************************微信部分*********************************************************/
	 final void shareToWeixinFriends() {
			// Flag 19 titles the message with SharePopupWindow.appTitle; flag 22 titles it with
			// appName, adds the launcher icon as thumbnail and the shareDownloadUrl resource as
			// link, and writes title, URL and description back into shareInfo.
			Bitmap bmp = null;
			String strTitle = null;
			String url = null;
			switch (shareInfo.getFlag()) {
			case 19:
				strTitle =SharePopupWindow.appTitle;
				shareInfo.setShartText(strTitle);
				break;
			case 22:
				strTitle = appName;
				if(bmp==null){
					bmp = ResourceBitmaps.decodeBitmapResource(this.activity.getResources(), R.drawable.ic_launcher_xingfan2);
				}
				url = this.activity.getResources().getString(R.string.shareDownloadUrl);
				shareInfo.setShareUrl(url);
				shareInfo.setShartText(strTitle);
				shareInfo.setDescription(shareText);
				break;
			default:
				break;
			}
			// The message is filled from shareInfo after the switch, so for any other flag the
			// URL, title and description already in shareInfo are sent unchanged.
			WXWebpageObject web_page = new WXWebpageObject();
			web_page.webpageUrl = shareInfo.getShareUrl();

			WXMediaMessage msg = new WXMediaMessage();
			msg.title = shareInfo.getShartText(); // 标题

			msg.mediaObject = web_page;
			msg.description = shareInfo.getDescription();
			if (bmp != null) {
				// The icon is scaled to 120 by 120 with filtering and encoded as PNG bytes; only
				// flag 22 supplies a bitmap, so other flags send no thumbnail.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
				msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
			}
			WXTextObject textObject = new WXTextObject();
			textObject.text = shareInfo.getShartText();

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Scene 0 here and 1 in shareToWeixinTimeline tell WeChat where to post an otherwise
			// identical message.
			req.scene = 0;
			// The current time in milliseconds gives each request its own transaction string.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;

			// 调用api接口发送数据到微信
			wxApi.sendReq(req);
		}
	 
	 final void shareToWeixinTimeline() {
			// Sends only when the installed WeChat reports a support level of at least 553779201;
			// below that the user gets a toast instead.
			if (wxApi.getWXAppSupportAPI() >= 553779201) {
				Bitmap bmp = null;
				String url = null;
				String strTitle = null;

				switch (shareInfo.getFlag()) {
				// Unlike the chat share, flag 19 here titles the message with appName rather than
				// SharePopupWindow.appTitle.
				case 19:
					strTitle = appName;
					shareInfo.setShartText(strTitle);
					break;
				// Flag 22 fills shareInfo as the chat share does: launcher icon, download URL, the
				// shareText field as description and appName as title.
				case 22:
					bmp = ResourceBitmaps.decodeBitmapResource(this.activity.getResources(),
							R.drawable.ic_launcher_xingfan2);
					url = this.activity.getResources().getString(R.string.shareDownloadUrl);
					shareInfo.setShareUrl(url);
					shareInfo.setDescription(shareText);
					strTitle = appName;
					shareInfo.setShartText(strTitle);
					break;
				default:
					break;
				}
				WXWebpageObject web_page = new WXWebpageObject();
				web_page.webpageUrl = shareInfo.getShareUrl();

				WXMediaMessage msg = new WXMediaMessage();
				msg.title = shareInfo.getShartText(); // 标题
				msg.mediaObject = web_page;
				msg.description = shareInfo.getDescription();
				if (bmp != null) {
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
					msg.thumbData = BitmapUtil.toPngBytes(thumbBmp, true);
				}
				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.scene = 1;
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;

				// 调用api接口发送数据到微信
				wxApi.sendReq(req);
			} else {
				Toast.makeText(activity, R.string.share_timeline_not_supported, Toast.LENGTH_LONG).show();
			}

		}
	 /************************************短信部分*********************************************************/

	 final void shareBySms(){
			// This local hides the field of the same name; it stays empty for flags other than 19
			// and 22, so the SMS body is blank.
			String shareText = "";

			switch (shareInfo.getFlag()) {
			case 19:
				// Text and URL are joined with no separator, so text T and URL U give TU.
				shareText = shareInfo.getShartText() + shareInfo.shareUrl;
				break;
			case 22:
				// The marker inside the template's parentheses becomes the SMS link; the case then
				// falls into default, which only breaks.
				shareText = shareTextTemplate.replace(AppConfig.appDownKey, "http://api.share.example/index.php/apk_rise/down?aid=25&channel=dx ");
			default:
				break;
			}
			
			// ACTION_SENDTO with an empty smsto: URI opens a messaging app with no recipient and
			// sms_body as the draft text.
			Uri uri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", shareText);
			try {
				activity.startActivity(it);
			} catch (ActivityNotFoundException e) {
				// No messaging app is installed, so the SMS share is skipped.
			}
			
		}
	 
	 /************************************邮件部分*********************************************************/
	 final void shareByEmail(){
		 String title = "";
		 String shareText = "";

			// Flag 19 uses SharePopupWindow.appTitle as subject and text plus URL as body; flag 22
			// uses shareSubject and the template with the email link (channel=yj); any other flag
			// sends an empty subject and body.
			switch (shareInfo.getFlag()) {
			case 19:
				title = SharePopupWindow.appTitle;
				shareText = shareInfo.getShartText() + shareInfo.shareUrl;
				break;
			case 22:
				title = shareSubject;
				shareText = shareTextTemplate.replace(AppConfig.appDownKey, "http://api.share.example/index.php/apk_rise/down?aid=25&channel=yj ");
				break;
			default:
				break;
			}
			// The email path catches ActivityNotFoundException; with no mail app the user
			// gets a toast instead of a crash.
			try {
				// ACTION_SENDTO with a bare mailto: URI is only taken by apps that handle mailto
				// links, and none is addressed yet.
				Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				mailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
				mailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
				activity.startActivity(mailIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity, activity.getString(R.string.no_send_email_client), Toast.LENGTH_LONG).show();
			}
	}
	 
	 /************************************QQ部分*********************************************************/

		final void shareToQq() {
			String title = null;
			String shareText = null;
			String shareTextBrief = null;
			Bundle params = new Bundle();
			
			// Flag 19 uses text plus URL as summary; any other flag leaves title and summary null
			// in the bundle.
			switch (shareInfo.getFlag()) {
			case 19:
				title = SharePopupWindow.appTitle;
				shareText = shareInfo.getShartText() + shareInfo.getShareUrl();
				shareTextBrief = shareInfo.getShartText() + shareInfo.getShareUrl();
				break;
			case 22:
				title = appName;
				// this.shareText reads the field, because the local variable of the same name
				// hides it.
				shareText = this.shareText;
				shareTextBrief = shareText;
				break;
			default:
				break;
			}
			// req_type is 0 here and 1 in shareToQzone; QQ gets its image as a one-item list,
			// Qzone as a plain string.
			params.putInt("req_type", 0);
			
			params.putString("title", title);
			params.putString("summary", shareText);
			// The QQ link is sent as target whatever the flag, so flag 19's own URL only appears
			// inside the summary.
			params.putString("targetUrl", "http://api.share.example/index.php/apk_rise/down?aid=25&channel=qq ");
			ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add("http://img.share.example/app/img/logo.png");
			params.putStringArrayList("imageUrl", imageUrls);
			
			QqAuthManager.getInstance().onShareActivityResult(activity, params, new QQShareResultLogger(this));
		}
		/************************************QQZone部分*********************************************************/

		final void shareToQzone() {
			String title = null;
			String shareText = null;
			String shareTextBrief = null;
			Bundle params = new Bundle();
			switch (shareInfo.getFlag()) {
			case 19:
				title = SharePopupWindow.appTitle;
				shareText = shareInfo.getShartText() + shareInfo.getShareUrl();
				shareTextBrief = shareInfo.getShartText() + shareInfo.getShareUrl();
				break;
			case 22:
				title = appName;
				shareText = this.shareText;
				shareTextBrief = shareText;
				// Writing the QQ link into shareInfo makes the targetUrl below pick it up, and
				// later shares from this popup see it too.
				shareInfo.setShareUrl("http://api.share.example/index.php/apk_rise/down?aid=25&channel=qq ");
				break;
			default:
				break;
			}

			params.putInt("req_type", 1);
			params.putString("title", title);
	        params.putString("summary", shareText);
	        // Equals the summary for flags 19 and 22 and is null for any other flag.
	        params.putString("share_qq_ext_str", shareTextBrief);
	        // Unlike QQ, Qzone links to shareInfo's URL; the app's own share links to the download.
	        params.putString("targetUrl", shareInfo.getShareUrl());
	        params.putString("imageUrl", "http://img.share.example/app/img/logo.png");
	        params.putString("appName", appName);
	        
	        // Unlike shareToQq, the bundle goes to onLoginActivityResult with a
	        // QQLoginResultLogger bound to this popup.
	        QqAuthManager.getInstance().onLoginActivityResult(activity, params, new QQLoginResultLogger(this));
		}
		
		public void shareToSinaWeibo() {
			String shareText = "";
			switch (shareInfo.getFlag()) {
			case 19:
				shareText = shareInfo.getShartText() + shareInfo.shareUrl;
				break;
			case 22:
				shareText = shareTextTemplate.replace(AppConfig.appDownKey, "http://api.share.example/index.php/apk_rise/down?aid=25&channel=wb ");
			default:
				break;
			}
			// The composed text is written into shareInfo, which is passed whole to
			// SinaWeiboActivity with its flag; for other flags this blanks shareInfo's text.
			shareInfo.setShartText(shareText);
			Intent intent = new Intent(activity, SinaWeiboActivity.class);
			intent.putExtra("flag", shareInfo.getFlag());
			intent.putExtra("shareInfo", shareInfo);
			activity.startActivity(intent);
		}

		/************************************tWeibo部分*********************************************************/

		final void shareToTencentWeibo() {
			String shareText = "";
			switch (shareInfo.getFlag()) {
			case 19:
				shareText = shareInfo.getShartText() + shareInfo.shareUrl;
				break;
			case 22:
				shareText = shareTextTemplate.replace(AppConfig.appDownKey, "http://api.share.example/index.php/apk_rise/down?aid=25&channel=txwb ");
			default:
				break;
			}
			// Same steps as the Sina share apart from the link channel (txwb) and the target
			// activity, and other flags blank shareInfo's text here too.
			shareInfo.setShartText(shareText);

			Intent intent = new Intent(activity, TecentWeiBoActivity.class);
			intent.putExtra("flag", shareInfo.getFlag());
			intent.putExtra("shareInfo",shareInfo);
			activity.startActivity(intent);
		}
	 

	

	/**
	 * Keeps this same object, not a copy, so the share methods' changes show up in the caller's
	 * ShareBeansInfo.
	 */
	public void setShareInfo(ShareBeansInfo shareInfo) {
		this.shareInfo = shareInfo;

	}


	/**
	 * Needed to implement ResultCallback; every result is ignored.
	 */
	@Override
	public void onResult(int requestCode, ApiResponse apiResponse) {
	}
}
