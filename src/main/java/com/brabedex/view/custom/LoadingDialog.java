/*
 * Loading dialog with a spinning image and a message. onCreate sets the layout and calls
 * showLoading, which binds the views and starts the spin. onStop cancels the animation.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.xingfan.star.R;

public class LoadingDialog extends Dialog {
	
	protected Animation spinAnimation;
	protected ImageView loadingImage;
	protected TextView loadingText;
	private Context context;
	private String message;

	public LoadingDialog(Context context, int theme,String message) {
		super(context, theme);
		this.context = context;
		this.message = message;


	}

	
	
	/**
	 * Must run after setContentView, since findViewById reads views from that layout.
	 */
	protected void showLoading() {
		spinAnimation = AnimationUtils.loadAnimation(context,
				R.anim.spin_clockwise_linearinterpolator);
		
		LinearInterpolator interpolator = new LinearInterpolator(); // 匀速
		spinAnimation.setInterpolator(interpolator);

		loadingImage = (ImageView) findViewById(R.id.loading_image);
		loadingText = (TextView) findViewById(R.id.loading_text);
		// A null or empty message falls back to the alert_loading string.
		if(message == null || "".equals(message)){
			loadingText.setText(R.string.alert_loading);
		}else{
			loadingText.setText(message);
		}

		loadingImage.setAnimation(spinAnimation);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		showLoading();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// spinAnimation is only set in showLoading, so this relies on onCreate having run.
		spinAnimation.cancel();
	}
}
