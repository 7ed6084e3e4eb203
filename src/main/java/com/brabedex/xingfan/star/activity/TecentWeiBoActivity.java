/*
 * Shows a share form prefilled with text and an image from the intent's ShareBeansInfo, and hands
 * the edited text to the bundled com.tencent client. WeiboShare reads a stored value under the key
 * ACCESS_TOKEN. Without that value it calls authorize with the APP_KEY and APP_KEY_SEC properties.
 * With it, it builds a client from the token, calls it with the text, format, zero coordinates,
 * image URL and shareListener, and shows a sending dialog. onActivityResult repeats the send step
 * when it gets result code 1 and a token is now stored. initViews must run first, since both send
 * paths read shareInfo, contentEdit and shareListener.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.AppLog;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

@SuppressLint("NewApi")
public class TecentWeiBoActivity extends BaseThemeActivity {

	private EditText contentEdit;
	private ImageView shareImage;
	private RelativeLayout sendLayout;
	private String accessToken;
	/**
	 * Passed as the format argument on every send.
	 */
	private String format = "json";
	/**
	 * Neither coordinate is changed anywhere in this class, so WeiboShare passes 0 for both, just
	 * as onActivityResult passes literal zeros.
	 */
	private double latitude = 0;
	private double longitude = 0;
	com.tencent.d.a.a.a.c weiboClient;
	ProgressBar progressBar;
	PopupWindow progressPopup = null;
	private com.tencent.d.a.a.d.a_2 shareListener;
	LoadingDialog loadingDialog;
	private ShareBeansInfo shareInfo;
	private int shareFlag;
	private TextView submitText;
	private ImageView closeImage;

	public void WeiboShare(View v) {
		accessToken = com.tencent.d.a.a.a.a.d.a(getApplicationContext(), "ACCESS_TOKEN");
		if(accessToken==null||"".equals(accessToken)){
			long app_id=Long.valueOf(com.tencent.d.a.a.a.a.d.a().getProperty("APP_KEY"));
			String app_key_sec=com.tencent.d.a.a.a.a.d.a().getProperty("APP_KEY_SEC");
			
			AppLog.print("appid==="+app_id);
			authorize(
					app_id,
					app_key_sec);
			
		}else{
			com.tencent.d.a.a.c.a_2 auth = new com.tencent.d.a.a.c.a_2(accessToken);
			weiboClient = new com.tencent.d.a.a.a.c(auth);
			
			// Falls back to a fixed logo URL when the share has no image.
			String imgUrl = shareInfo.getImagUrl();
			if(imgUrl == null || "".equals(imgUrl)){
				imgUrl = "http://cdn.shareapp.example/img/logo.png";
			}

			weiboClient
					.a(this, contentEdit.getText().toString(), format,
							latitude, longitude, imgUrl, 0,
							0, shareListener, null, 4);
			
			loadingDialog = new LoadingDialog(this, R.style.updateDialog, "正在发送...");
			loadingDialog.show();
		}
	}
	
	/**
	 * Reads the flag and shareInfo from the intent and fills the form. Every flag value takes the
	 * single default branch, which sets the text, creates shareListener, loads the preview image
	 * and wires the submit text to its click listener. shareInfo must be present, because its text
	 * is read at once.
	 */
	public void initViews(){
		
		contentEdit=(EditText) findViewById(R.id.weibo_share_context);
		shareImage=(ImageView) findViewById(R.id.shareImage);
		sendLayout=(RelativeLayout) findViewById(R.id.progressbar);
		closeImage=(ImageView) findViewById(R.id.close);
		closeImage.setOnClickListener(new TecentWeiboCloseListener(this));
		progressBar = new ProgressBar(this);
		progressPopup=new PopupWindow(progressBar, 100, 100);
		
		
		Intent intent=this.getIntent();
		this.shareFlag=intent.getIntExtra("flag", 0);
		this.shareInfo=(ShareBeansInfo) intent.getSerializableExtra("shareInfo");
		switch(this.shareFlag){
			default:
				contentEdit.setText(this.shareInfo.getShartText());
				shareListener = new TecentWeiboShareCallback(this);
				ImageLoadHelper.displayImage(shareImage, shareInfo.getImagUrl());
				submitText=(TextView) findViewById(R.id.submit_toShare);
				submitText.setOnClickListener(new TecentWeiboShareClickListener(this));
				break;
		}
		
	}
	
	
	/**
	 * Passes the app id, the secret and an auth listener built with this activity and the
	 * application context, then makes a second call with this activity and an empty string.
	 */
	private void authorize(long app_id, String app_key_sec) {
		Context context = getApplicationContext();
		com.tencent.d.a.a.b.a.a_2.a(TecentWeiBoActivity.this, app_id, app_key_sec,
				new TecentWeiboAuthListener(this, context));

		com.tencent.d.a.a.b.a.a_2.a(TecentWeiBoActivity.this, "");

	}

	public void close(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLog.print("resultCode-------"+resultCode);
		if(resultCode==1){
			accessToken = com.tencent.d.a.a.a.a.d.a(getApplicationContext(),
					"ACCESS_TOKEN");
			if(accessToken!=null&&!"".equals(accessToken)){
				com.tencent.d.a.a.c.a_2 auth = new com.tencent.d.a.a.c.a_2(accessToken);
				weiboClient = new com.tencent.d.a.a.a.c(auth);
				
				String imgUrl = shareInfo.getImagUrl();
				if(imgUrl == null || "".equals(imgUrl)){
					imgUrl = "http://cdn.shareapp.example/img/logo.png";
				}
				
				weiboClient.a(this, contentEdit.getText().toString(), format,
								0.0, 0.0, imgUrl, 0,
								0, shareListener, null, 4);
				
				loadingDialog = new LoadingDialog(this, R.style.updateDialog, "正在发送...");
				loadingDialog.show();
				
			}
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tencent_weibo_share_layout);
		
		initViews();

	}
	
	
	
	@Override
	public void onPause(){
		super.onPause();
        
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

}
