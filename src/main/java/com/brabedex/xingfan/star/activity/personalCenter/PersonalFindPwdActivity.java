/*
 * Holds the views and the popup for the screen where the user types an account to recover a
 * password. onCreate wires the text field, the clear button and the submit button to helper
 * listeners, each of which gets this activity. Those helpers and FindPwdHandler reach the
 * package-private fields below directly, so the fields must be set up before any click arrives.
 * The tip popup is built once and reused.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

/**
 * 找回密码: sends a new password by SMS to the phone or email account typed in. Finishes with
 * RESULT_OK and "status" 0 on success.
 */
public class PersonalFindPwdActivity extends BaseThemeActivity {
	/**
	 * Account text the submit and clear helpers read and change.
	 */
	EditText userEdit;
	/**
	 * Clear button whose visibility ClearButtonWatcher can change as the text changes.
	 */
	View clearButton;
	String pendingUser;
	String message;
	PopupWindow popupWindow;
	Animation popupAnimation;
	ImageView popupIcon;
	TextView popupText;
	/**
	 * Created with the field initialisers, before onCreate, so it exists as soon as the activity
	 * object does.
	 */
	Handler handler = new FindPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity_find_pwd);
		// The title skin is applied after setContentView, once the title views exist.
		applyTitleSkin();
		userEdit = (EditText) findViewById(R.id.find_pwd_user);
		clearButton = findViewById(R.id.find_pwd_clear);
		userEdit.addTextChangedListener(new ClearButtonWatcher(this));
		clearButton.setOnClickListener(new ClearTextListener(this));
		findViewById(R.id.find_pwd_submit).setOnClickListener(new SubmitClickListener(this));
		// The popup is built last and is not shown here; its fields hold it until the helpers need
		// it.
		initPopup();
	}

	private void initPopup() {
		popupAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_360);
		// A linear interpolator makes the rotation turn at a steady speed with no easing at each
		// turn.
		popupAnimation.setInterpolator(new LinearInterpolator());
		View popupView = getLayoutInflater().inflate(R.layout.layout_popup_tip, null);
		popupIcon = (ImageView) popupView.findViewById(R.id.tip_icon);
		popupText = (TextView) popupView.findViewById(R.id.tip_text);
		popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// On older platforms a PopupWindow has to have a background drawable before touches
		// outside it or the back key dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void back(View v) {
		onBackPressed();
	}
}
