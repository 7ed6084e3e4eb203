/*
 * Registers a new account by email and password, or, when the "isBind" extra is true, binds an
 * email to the signed-in account. sure validates the input, shows a loading dialog and submits
 * through AccountService2. onResult dismisses the dialog and either stores the bound email, or
 * creates the account, makes it current with login type 3, marks a sync as pending and finishes
 * with a result for the caller. While the tip popup is showing, touches and key presses are
 * swallowed.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.AccountService2;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.InputValidator;
import com.brabedex.util.NetworkUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterEmailRegisterActivity extends BaseThemeActivity implements ResultCallback {
	EditText emailInput;
	EditText passwordInput;
	ImageView emailClearButton;
	ImageView passwordClearButton;
	ImageView passwordToggleIcon;
	private PopupWindow tipPopup;
	private View popupView;
	private TextView titleView;
	private boolean hasPassword;
	private boolean isBindMode;
	private RelativeLayout bottomLayout;
	private LoadingDialog progressDialog;
	private Animation rotateAnimation;
	private ImageView popupIcon;
	private TextView popupText;
	/**
	 * The popup is built without focus and with no outside touches, so touches outside it reach
	 * the activity; dispatchTouchEvent then drops them while it is showing.
	 */
	private void initPopup() {
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_360);
		LinearInterpolator lin = new LinearInterpolator();  
		rotateAnimation.setInterpolator(lin);
		
		tipPopup = new PopupWindow(getApplicationContext());
		@SuppressWarnings("static-access")
		LayoutInflater inflater = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.layout_popup_tip, null);
		popupIcon = (ImageView) popupView.findViewById(R.id.tip_icon);
		popupText = (TextView) popupView.findViewById(R.id.tip_text);
		
		tipPopup.setContentView(popupView);
		tipPopup.setWidth(LayoutParams.WRAP_CONTENT);
		tipPopup.setHeight(LayoutParams.WRAP_CONTENT);
		tipPopup.setBackgroundDrawable(new BitmapDrawable());
		tipPopup.setOutsideTouchable(false);
		// 设置非PopupWindow区域可触
		tipPopup.setFocusable(false);
	}

	@Override
	public void onResult(int requestCode, ApiResponse response) {
		// Both the popup and the loading dialog are dismissed before the response is read, so they
		// close even when the request failed.
		ToastUtils2.dismissPopup();
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		try {
			if(response.getStatus() == 0){
				JSONObject dataJson = (JSONObject) response.getData();
				String uid = AppUtils.getJsonString(dataJson, "uid");
				if(isBindMode){
					Toast toast = Toast.makeText(this,"绑定成功", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
			        toast.show();
			        JSONObject json = new JSONObject();
					json.put("email",emailInput.getText().toString());
					json.put("uid",uid);
			        AccountService.getInstance().bindSocialAccount(json, 3);
			        // The entered password is kept only if the account has none stored; an
			        // existing password is never overwritten here.
			        if(AccountService.getInstance().getCurrentAccount().getPassword()==null){
			        	AccountService.getInstance().getCurrentAccount().setPassword(passwordInput.getEditableText().toString());
			        }
			        finish();
				}
				else{
					PersonalBaseAccount account = new PersonalBaseAccount();
					// login_type 3 is put into the response JSON before setJson, so the saved
					// account records that it logged in by email.
					dataJson.put("login_type", 3);
					AccountService.getInstance().setLoginType(3);
					account.setJson(dataJson);
					AccountService.getInstance().setCurrentAccount(account);
					AccountService.getInstance().saveLoginAccount(account);
					JSONObject json = new JSONObject();
					// Trimmed, matching the address that sure submitted.
					json.put("email",emailInput.getEditableText().toString().trim());
					json.put("uid",uid);
					AccountService.getInstance().bindSocialAccount(json, 3);
					
					AccountService.getInstance().setSyncPending(true);
					
					// The result code is the phone registration screen's emailRequestCode, so the
					// caller can tell an email registration apart from other results.
					setResult(PersonalCenterPhoneRegistActivity.emailRequestCode, getIntent());
					finish();
				}
			}
			else {
				// A failed status with an empty or null user message closes the dialog and shows
				// nothing.
				String message = response.getUserMsg();
				if (message != null && !"".equals(message)) {
					showMessageDialog(message);
				}
			}

		} catch (JSONException e) {
			// Only JSONException is caught; any other exception from the account calls propagates.
			e.printStackTrace();
		}
	}

	public void back(View view) {
		// RESULT_CANCELED tells the caller that no account was created.
		setResult(RESULT_CANCELED);
		finish();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true consumes the event, so no view reacts while the popup is up.
		if (tipPopup != null && tipPopup.isShowing())
			return true;
		return super.dispatchTouchEvent(ev);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On SDK levels above 10 with a supported action bar, its display options are cleared.
		// Otherwise the title feature is removed, which must happen before setContentView.
		if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
			getActionBar().setDisplayOptions(0);
			ActionBarCompat.setCollapsable(getActionBar(), true);
		} else {
			AppLog.logDebug("onCreate", "no here");
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_personal_center_email_register);
		applyTitleSkin();
		isBindMode =getIntent().getBooleanExtra("isBind", false);
		emailClearButton = (ImageView) findViewById(R.id.email_input_clear_button);
		passwordClearButton = (ImageView) findViewById(R.id.password_input_clear_button);
		emailInput = (EditText) findViewById(R.id.email_name_input);

		emailInput.addTextChangedListener(new EmailTextWatcher(this));
		passwordInput = (EditText) findViewById(R.id.password_input);
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		emailClearButton.setOnClickListener(new EmailClearClickListener(this));
		passwordClearButton.setOnClickListener(new PasswordClearClickListener(this));
		passwordToggleIcon = (ImageView) findViewById(R.id.password_toggle_icon);

		AppLog.logDebug("xxx===",passwordInput.getInputType() + "");
		bottomLayout = (RelativeLayout) findViewById(R.id.password_input_layout);
		bottomLayout.setOnClickListener(new PasswordVisibilityClickListener(this));
		passwordInput.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		passwordToggleIcon.setImageResource(R.drawable.personal_icon_nosee_password);
		initPopup();
		// With an existing password in bind mode, the password_input_layout is hidden, the input's
		// hint becomes "原密码", and hasPassword is sent with the request in sure.
		if(isBindMode&&AccountService.getInstance().getCurrentAccount().getPassword()!=null){
			bottomLayout.setVisibility(View.GONE);
			passwordInput.setHint("原密码");
			hasPassword=true;
		}
		if(isBindMode){
			titleView = (TextView) findViewById(R.id.email_register_title);
			titleView.setText("邮箱绑定");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Also blocks the back key while the popup shows.
		if (tipPopup != null && tipPopup.isShowing())
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void sure(View view) {
		String user = emailInput.getEditableText().toString().trim();
		String password = passwordInput.getEditableText().toString();
		AppLog.print("user===" + user);
		// The checks run in the order email, password, network; the first one that fails shows its
		// message and no request is sent.
		if (!AppUtils.isValidEmail(user)) {
			this.showMessageDialogRes(R.string.error_register_email);
			return;
		}

		if (!InputValidator.isValidPassword(password)) {
			this.showMessageDialogRes(R.string.error_register_password);
			return;
		}

		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			this.showMessageDialogRes(R.string.no_internet_connection);
			return;
		} else {
			// 隐藏输入法
			InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
			// The keyboard is hidden only when some view has focus, since the window token comes
			// from that view.
			if (manager != null) {
				if (this.getCurrentFocus() != null)
					manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			}
			
			progressDialog = new LoadingDialog(this, R.style.MyMethodAdvancedDialog,"星星正在旅途中...");
			progressDialog.show();

			AccountService2.getInstance().submitEmailRegister(user, password, this,hasPassword);
		}
	}

}
