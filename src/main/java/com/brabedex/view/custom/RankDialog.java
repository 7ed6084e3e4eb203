/*
 * Dialog showing the user's sign-in ranking, score and beat rate from the SignatureBean singleton,
 * coloured with the current theme's skin colours. The profile button dismisses it and creates a
 * personalCenter SharePopupWindow. The close button only dismisses.
 */
package com.brabedex.view.custom;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabedex.beans.SignatureBean;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.resource.ThemeManager;

public class RankDialog extends Dialog implements View.OnClickListener {
	
	private ImageView closeButton;
	private ImageView profileButton;
	private TextView rankingText;
	private TextView beatRateText;
	private TextView scoreText;
	private BaseThemeActivity activity;
	/**
	 * Fetched once in the constructor; its values are read when onCreate builds the views.
	 */
	private SignatureBean signature ;


	public RankDialog(BaseThemeActivity activity,int theme) {
		super(activity,theme);
		this.activity=activity;
		signature= SignatureBean.getInstance();
	}

	private void dismissDialog(){
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rank_profile:
			dismissDialog();
			// Dismisses first, then builds the share popup with mode 0 and a null argument on the
			// same activity.
			new com.brabedex.view.personalCenter.SharePopupWindow(activity, 0, null);
			break;
		case R.id.rank_close:
			dismissDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_share_dialog);
		closeButton = (ImageView) findViewById(R.id.rank_close);
		closeButton.setOnClickListener(this);
		profileButton = (ImageView) findViewById(R.id.rank_profile);
		profileButton.setOnClickListener(this);
		
		rankingText=(TextView) findViewById(R.id.share_rank_text);
		scoreText=(TextView) findViewById(R.id.share_score_text);
		beatRateText=(TextView) findViewById(R.id.share_beat_rate);
		rankingText.setText(signature.getRanking());
		// The score gets a leading plus and the beat rate a trailing percent sign. For example,
		// score 5 shows "+5" and beat rate 80 shows "80%".
		scoreText.setText("+"+signature.getScore());
		beatRateText.setText(signature.getBeat_rate()+"%");
		
		// Ranking and score share the sign-count colour, and the beat rate uses the sign-text
		// colour. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
		rankingText.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getSignCountColor()));
		scoreText.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getSignCountColor()));
		beatRateText.setTextColor(Color.parseColor(ThemeManager.getInstance().getSkinColors().getSignTextColor()));

		this.setCanceledOnTouchOutside(false); // outside can't force close

	}
}
