/*
 * Prompt dialog about downloading. It inflates its layout in onCreate and wires the ok, cancel and
 * close buttons to one shared click listener. The mode passed to the constructor picks which
 * buttons and texts are shown.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

public class DownloadPromptDialog extends Dialog   {
	
	public TextView downloadNowButton;
	public TextView downloadLaterButton;
	public TextView closeButton;
	public TextView titleText;
	public TextView messageText;
	/**
	 * 0 hides the ok/cancel row, shows only the close button and uses the failed-download title. 1
	 * keeps ok/cancel with fixed download-now and later labels. Any other value leaves the
	 * layout's own texts.
	 */
	private int mode;
	/**
	 * Receives what=1 when the ok button is tapped.
	 */
	public Handler handler;
	private String message;
	public Context context;
	/**
	 * Built during field initialisation, before the constructor body runs. The listener only
	 * stores the reference, so this is fine.
	 */
	private View.OnClickListener clickListener = new DownloadPromptClickListener(
			this);
	LinearLayout buttonLayout;

	public DownloadPromptDialog(Context context, int theme,int mode,Handler handler) {

		super(context, theme);
		this.context = context;
		this.handler = handler;
		this.mode=mode;

	}


	/**
	 * Package-private so DownloadPromptClickListener can close the dialog.
	 */
	final void dismissDialog(){
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_prompt_dialog);
		titleText = (TextView) findViewById(R.id.title);
		messageText = (TextView) findViewById(R.id.message);
		downloadNowButton = (TextView) findViewById(R.id.ok_button);
		downloadLaterButton = (TextView) findViewById(R.id.cancel_button);
		closeButton = (TextView) findViewById(R.id.close_button);
		
		
		// The three buttons share one listener, which tells them apart by view id.
		downloadNowButton.setOnClickListener(clickListener);
		downloadLaterButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		
		buttonLayout=(LinearLayout) findViewById(R.id.content_ok_cancel);
		
		if(mode==0){
			buttonLayout.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			messageText.setText(context.getResources().getString(R.string.alert_image_is_uncovered));
			titleText.setText(context.getResources().getString(R.string.alert_failed_download));
		}else if(mode==1){
			messageText.setText(context.getResources().getString(R.string.alert_image_is_uncovered));
			titleText.setText(message);
			downloadNowButton.setText("立即下载");
			downloadLaterButton.setText("暂不下载");
		}
	}
}
