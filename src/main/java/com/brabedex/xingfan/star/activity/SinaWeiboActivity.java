package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.util.ImageLoadHelper;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.weibo.WeiboTokenStore;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

/**
 * Sina Weibo share screen: the composed text (editable) and the share picture; sending signs in
 * first when no valid token is stored. Both share popups start it with "flag" and "shareInfo".
 */
public class SinaWeiboActivity extends BaseThemeActivity {

	com.weibo.sdk.android.a_2 weiboToken;
	boolean useUpload;
	String shareText;
	String imagePath;
	String paperId;
	com.weibo.sdk.android.b.h requestListener;
	Handler handler;
	LoadingDialog loadingDialog;
	private EditText contentEdit;
	private ShareBeansInfo shareInfo;
	private int shareFlag;

	/**
	 * Runs when the send button is tapped. It reads the current text and the cached picture, then
	 * posts directly or signs in first.
	 */
	public void WeiboShare(View v) {
		shareText = contentEdit.getText().toString();
		// The picture goes up only when the image loader has it cached.
		imagePath = shareInfo.getImagUrl() == null ? null : ImageLoadHelper.getCachedFilePath(shareInfo.getImagUrl());
		useUpload = imagePath != null;
		// WeiboShareTask starts on its own thread with the share flag, whichever branch below is
		// taken.
		new Thread(new WeiboShareTask(this, shareFlag)).start();
		// The token is loaded again on every tap, so a token stored after a sign-in is seen on the
		// next send.
		weiboToken = WeiboTokenStore.loadWeiboToken(this);
		if (weiboToken.a()) {
			com.weibo.sdk.android.a.a_2 weiboAPI = new com.weibo.sdk.android.a.a_2(weiboToken);
			if (useUpload) {
				// Both branches report to requestListener, set in onCreate. The picture path is
				// passed only when the loader has it cached.
				weiboAPI.upload(shareText, imagePath, "0.00", "0.00", requestListener);
			} else {
				weiboAPI.a(shareText, "0.00", "0.00", requestListener);
			}
			// Shown only after a request has gone out; the sign-in branch shows no dialog here.
			loadingDialog = new LoadingDialog(this, R.style.updateDialog, "正在发送...");
			loadingDialog.show();
		} else {
			// SinaWeiboAuthListener posts once the sign-in gives a valid token.
			com.weibo.sdk.android.Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.redirect.example")
					.anthorize(this, new SinaWeiboAuthListener(this));
		}
	}

	void setResultCode(int code) {
		setResult(code);
	}

	public void close(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the Tencent share layout, so the view ids below must exist in it.
		setContentView(R.layout.tencent_weibo_share_layout);
		contentEdit = (EditText) findViewById(R.id.weibo_share_context);
		ImageView shareImage = (ImageView) findViewById(R.id.shareImage);

		Intent intent = getIntent();
		shareFlag = intent.getIntExtra("flag", 0);
		// Callers must pass a ShareBeansInfo as "shareInfo"; without it, the next line throws
		// NullPointerException.
		shareInfo = (ShareBeansInfo) intent.getSerializableExtra("shareInfo");
		paperId = shareInfo.getId();
		contentEdit.setText(shareInfo.getShartText());
		ImageLoadHelper.displayImage(shareImage, shareInfo.getImagUrl());
		handler = new SinaWeiboHandler(this);
		// Set here, before any tap can reach WeiboShare, which passes it to every send.
		requestListener = new SinaWeiboShareCallback(this);
	}
}
