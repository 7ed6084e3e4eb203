/*
 * Lets the user register a new account by phone number, or bind a phone to the current account
 * when the "isBind" extra is true. The verify-code button asks the server to send a code; that
 * reply re-enables the button on failure or starts a countdown on success. sure validates the
 * phone, code and password and sends them with registerPhoneWithCode, and both replies come back
 * through onResult. On success a registration stores the reply as the current and saved login,
 * binds the phone, and can log straight in from the guide, while a bind only links the phone.
 * Either way the screen returns result 10 and closes. Email registration is reached through a
 * child screen.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.AccountService2;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.InputValidator;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import org.json.JSONObject;

public class PersonalCenterPhoneRegistActivity extends BaseThemeActivity implements ResultCallback {

	/**
	 * Used both as the request code for the email screen and as the result code that
	 * onActivityResult waits for.
	 */
	public static int emailRequestCode = 1;
	private View pageOneView, pageTwoView;
	TextView phoneEdit;
	private TextView codeEdit;
	private TextView passwordEdit;
	private TextView registTipView;
	private TextView titleView;
	private Button submitButton;
	/**
	 * True only in bind mode when the current account already has a password; it is forwarded to
	 * registerPhoneWithCode.
	 */
	private boolean hasPassword;

	private boolean isBind;
	private boolean guideLogin;
	private TextView codeHintView;
	Button getCodeButton;

	Handler handler = new CountdownHandler(this);

	/**
	 * Only changes anything in bind mode; titleView and submitButton are found in onCreate before
	 * this runs, so calling it earlier would hit nulls.
	 */
	private void updateBindTexts() {
		if(isBind){
			titleView.setText("手机号码绑定");
			submitButton.setText("绑定");
		}
	}
	final void sendVerifyCode() {
		// The typed phone goes out with this activity as the callback, so the reply lands in
		// onResult.
		AccountService2.getInstance().checkMobile(phoneEdit.getText().toString(), this);
	}
	
	@Override
	public void onResult(int requestId, ApiResponse response) {
		// Every branch runs inside this try; a JSON or cast failure is printed and swallowed, so
		// the user then sees no toast.
		try {
			Toast toast = null;
			switch (requestId) {
			case 1201:
				if (response.getStatus() == 0) {
					// A success reply is expected to carry a JSONObject whose "uid" is used for
					// the phone binding.
					JSONObject data = (JSONObject) response.getData();
					String uid = AppUtils.getJsonString(data, "uid");
					if(isBind){
						toast = Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT);
						JSONObject object = new JSONObject();
						object.put("mobile", phoneEdit.getText().toString());
						object.put("uid", uid);
						// account type 0: phone
						AccountService.getInstance().bindSocialAccount(
								object, 0);
					}else{
						PersonalBaseAccount account = new PersonalBaseAccount();
						// login_type 0 is written into the reply before setJson so the stored
						// account carries the phone login type.
						data.put("login_type", 0);
						AccountService.getInstance().setLoginType(0);
						account.setJson(data);
						AccountService.getInstance().setCurrentAccount(account);
						AccountService.getInstance().saveLoginAccount(account);
						JSONObject object = new JSONObject();
						object.put("mobile", phoneEdit.getText().toString());
						object.put("uid", uid);
						AccountService.getInstance().bindSocialAccount(
								object, 0);
						// No toast is shown on this path; the screen just records the login, marks
						// a sync pending and, from the guide, opens the main tabs.
						AccountService.getInstance().setSyncPending(true);
						enterFromGuide();
						toast = null;
					}
					// Bind and registration both hand back result 10 with the launching intent and
					// then leave through onBackPressed.
					this.setResult(10, this.getIntent());
					onBackPressed();
				} else if (response.getStatus() == -4) {
					toast = Toast.makeText(this, "验证码错误，请重新输入", Toast.LENGTH_SHORT);
				} else if (response.getStatus() == -2) {
					toast = Toast.makeText(this, "亲，该手机号已经注册过了~", Toast.LENGTH_SHORT);
				} else {
					// Any other status shows the server's user message, and shows nothing when
					// that message is null or empty.
					String msg = response.getUserMsg();
					if (msg != null && !"".equals(msg)) {
						toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
					}
				}
				break;
			case 1202:
				if (response.getStatus() == 0) {
					toast = Toast.makeText(this, "验证码申请发送成功", Toast.LENGTH_SHORT);
					// The countdown starts only once the server confirms the code was sent.
					new CountdownThread2(this).start();
				} else {
					String msg = response.getUserMsg();
					toast = Toast.makeText(this,
							msg == null || "".equals(msg) ? "发送验证失败" : msg,
							Toast.LENGTH_LONG);
					// On failure the button is restored to its enabled green look and default
					// label so the user can ask again.
					getCodeButton.setEnabled(true);
					getCodeButton.setBackgroundResource(R.drawable.shape_green_rect_bg);
					getCodeButton.setTextColor(Color.parseColor("#000000"));
					getCodeButton.setText("获取验证码");
				}
				break;
			}
			// A single display point: every toast built above is centred and shown here.
			if (toast != null) {
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A registration begun on the guide ends as the guide's login does: the new account logged in
	 * and the main tabs opened.
	 */
	private void enterFromGuide() {
		if (guideLogin) {
			// The current account must already be set; on the registration path it is stored just
			// before this call.
			AccountService.getInstance().setLoginState(AccountService.getInstance().getCurrentAccount().getUid(), true);
			startActivity(new Intent(this, MainTabActivity.class));
		}
	}

	public void back(View v) {
		this.onBackPressed();
	}

	public void emailRegister(View v) {
		Intent i = new Intent(this, PersonalCenterEmailRegisterActivity.class);
		this.startActivityForResult(i, emailRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppLog.print("===========" + resultCode);
		// This tests the result code, not the request code, so only a child result of 1 completes
		// this screen; a cancel (0) leaves it open.
		if (resultCode == emailRequestCode) {
			enterFromGuide();
			this.setResult(10, this.getIntent());
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both extras default to false, which means a plain registration outside the guide.
		this.isBind = this.getIntent().getBooleanExtra("isBind", false);
		this.guideLogin = this.getIntent().getBooleanExtra("guideLogin", false);
		setContentView(R.layout.activity_personal_regist_phone);
		applyTitleSkin();
		titleView = (TextView) findViewById(R.id.titlebarTextView);
		pageOneView = findViewById(R.id.page_one);
		pageTwoView = findViewById(R.id.page_two);
		phoneEdit = (TextView) findViewById(R.id.phone);
		codeEdit = (TextView) findViewById(R.id.code);
		passwordEdit = (TextView) findViewById(R.id.password);
		registTipView = (TextView) findViewById(R.id.regist_type_tip);
		
		// Bind mode assumes a current account exists; when it has a password, the hint asks for
		// the existing email password.
		if(isBind && AccountService.getInstance().getCurrentAccount().getPassword()!=null){
			passwordEdit.setHint("输入注册邮箱密码");
			hasPassword = true;
		}
		if(isBind)
			registTipView.setVisibility(View.GONE);
		codeHintView = (TextView) findViewById(R.id.code);
		getCodeButton = (Button) findViewById(R.id.getCode);
		submitButton = (Button) findViewById(R.id.joy_btn_sure);
		getCodeButton.setOnClickListener(new SendCodeClickListener(this));
		updateBindTexts();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While page two is visible, the back key returns to page one instead of closing the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& pageTwoView.getVisibility() == View.VISIBLE) {
			pageTwoBack(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void pageTwoBack(View v) {
		// Each animation is set before its visibility change so that it plays as that page leaves
		// or enters.
		pageTwoView.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.page_two_out));
		pageTwoView.setVisibility(View.GONE);
		pageOneView.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.page_one_in));
		pageOneView.setVisibility(View.VISIBLE);
	}

	public void passwordSure(View v) {
		// Sends the fields as typed, without the checks that sure applies.
		AccountService2.getInstance().registerPhoneWithCode(phoneEdit.getText().toString(), codeEdit.getText().toString(), passwordEdit.getText().toString(), this, hasPassword);
	}

	/**
	 * Checks run in order (phone, non-empty code, password) and stop at the first failure with a
	 * toast; for example, a valid phone with an empty code only shows the enter-code toast and
	 * sends nothing.
	 */
	public void sure(View v) {
		// 注册
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String code = codeEdit.getText().toString();
		if (AppUtils.isValidPhone(phone)) {
			if ("".equals(code)) {
				Toast toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// On failure the toast gives the 4 to 20 character rule.
				if (InputValidator.isValidPassword(password)) {
					AccountService2.getInstance().registerPhoneWithCode(phone, code, password, this, hasPassword);
				} else {

					Toast toast = Toast.makeText(this, "密码长度为4~20位！",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		} else {

			Toast toast = Toast.makeText(this, "请输入正确的手机号码",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
