/*
 * Logs in with a phone number or email and a password, then makes the reply the current, saved and
 * logged-in account. regist validates the input, records which login type it is, shows a loading
 * dialog and starts the login call. onResult closes the dialog first. On success it builds the
 * account from the first entry of the reply array, stores its bindings and counts, opens the main
 * tabs when started from the guide, and returns result 10. A child screen handles password
 * recovery, and its success is reported with a toast.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.AccountService2;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MainTabActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDaiaobaoLoginActivity extends BaseThemeActivity implements
		ResultCallback {

	private EditText accountEdit, passwordEdit;
	/**
	 * Read from the "is_poup" extra; when it is false, a successful login also marks a sync as
	 * pending.
	 */
	private boolean isPopup;
	/**
	 * Set by regist before the request and read when the reply arrives, so it decides the
	 * login_type stored on the account.
	 */
	private int loginType;
	private LoadingDialog loadingDialog;
	private boolean guideLogin;

	private void findViews() {
		accountEdit = (EditText) findViewById(R.id.account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
	}


	@Override
	public void onResult(int requestId, ApiResponse response) {

		// The dialog is closed for any reply before the request id is checked, so it never stays
		// up after a callback.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		switch (requestId) {
		case 1203:
			try {
				if (response.getStatus() == 0) {
					// On success the data is a JSONArray; its first element is the account record.
					JSONArray array = (JSONArray) response.getData();
					JSONObject object = array.getJSONObject(0);
					// The login type is written into the record before setJson so the saved
					// account keeps it.
					object.put("login_type", this.loginType);
					PersonalBaseAccount account = new PersonalBaseAccount();
					account.setJson(object);
					AccountService.getInstance()
							.setCurrentAccount(account);
					AccountService.getInstance().saveLoginAccount(account);
					// the reply has load_user_info's shape: the bound phone and email come from it
					AccountService.getInstance().loadBindings(array);
					AccountService.getInstance().setLoginType(
							this.loginType);
					AccountService.getInstance().setLoginState(
							account.getUid(), true);
					AccountService.getInstance().refreshCounts();
					if (guideLogin) {
						startActivity(new Intent(this,
								MainTabActivity.class));
					}
					if (!isPopup) {
						AccountService.getInstance().setSyncPending(true);
					}
					this.setResult(10, this.getIntent());
					// Result 10 tells the caller that a login happened.
					this.finish();
				} else {
					ToastUtils2.showToast(this,
							AppUtils.getErrorMessage(response));

				}

			} catch (JSONException e) {
				// A malformed reply only prints the trace; the dialog is already gone, and nothing
				// else is shown.
				e.printStackTrace();
			}
			break;

		}

	}

	public void back(View v) {
		this.onBackPressed();
	}

	public void findmypwd(View v) {
		Intent intent = new Intent(this, PersonalFindPwdActivity.class);
		this.startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child result is ignored entirely, including the super call.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				if (data != null) {

					// A missing "status" extra defaults to 0, so any non-cancelled reply with data
					// but no status shows the success toast.
					int status = data.getIntExtra("status", 0);
					if (status == 0) {
						ToastUtils2.showToast(this,"修改密码成功,新密码将以短信的形式发送到你的手机");
					}
				}
				break;

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.isPopup = this.getIntent().getBooleanExtra("is_poup", false);
		this.guideLogin = this.getIntent().getBooleanExtra("guideLogin", false);
		setContentView(R.layout.activity_personal_daiaobao_login);
		findViews();
	}

	public void regist(View v) {
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		// The account must pass the phone check or the email check, and the password must be
		// non-empty, before any request is made.
		if (AppUtils.isValidPhone(account) || AppUtils.isValidEmail(account)) {
			if (password != null && !password.equals("")) {
				// login type: 3 for e-mail accounts, 0 for phone accounts
				if (AppUtils.isValidEmail(account)) {
					loginType = 3;
				} else {
					loginType = 0;
				}
				// The dialog is kept in a field so that onResult can dismiss it.
				loadingDialog = new LoadingDialog(PersonalDaiaobaoLoginActivity.this, R.style.AppTheme_Dialog, "星星正在通信中");
				loadingDialog.show();
				AccountService2.getInstance().login(account, password, this);
			} else {
				Toast toast = Toast.makeText(this, "密码不能为空",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			Toast toast = Toast.makeText(this, "帐号必须为手机号或邮箱",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}
}
