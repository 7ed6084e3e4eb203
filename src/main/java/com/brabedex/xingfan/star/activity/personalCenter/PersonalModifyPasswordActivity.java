/*
 * Changes the account password. save runs the old and new passwords each through
 * PasswordEncoder.encode and sends them with the uid via AccountService.updateMessageSettings.
 * onResult stores the response's "new_password" value in the cached account, marks the account
 * ready and closes, or toasts the server error.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.PasswordEncoder;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalModifyPasswordActivity extends BaseThemeActivity
		implements ResultCallback {
	private EditText oldPasswordInput;
	private EditText newPasswordInput;

	private void initViews() {
		oldPasswordInput = (EditText) findViewById(R.id.oldpasswordinput);
		newPasswordInput = (EditText) findViewById(R.id.newpasswordinput);
	}

	@Override
	public void onResult(int taskId, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				ToastUtils2.showToast(this, "修改成功");
				// A payload that is not a JSONObject throws here; the catch only logs it, after
				// the success toast has shown and without closing.
				JSONObject json = (JSONObject) response.getData();
				AccountService.getInstance().getCurrentAccount()
						.setPassword(AppUtils.getJsonString(json, "new_password"));
				AccountService.getInstance().setAccountReady(true);
				finish();
			} else {
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void back(View view) {
		onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_modify_password);
		applyTitleSkin();
		initViews();
	}

	public void save(View view) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// Both fields must be non-empty; otherwise save returns without any message. No length
		// rule or comparison of the two values is applied here.
		if (!TextUtils.isEmpty(oldPasswordInput.getText())
				&& !TextUtils.isEmpty(newPasswordInput.getText())) {
			// Only encoded values go into the request; the plain text stays in the input fields.
			params.add(new BasicNameValuePair("old_password", PasswordEncoder
					.encode(oldPasswordInput.getText().toString())));
			params.add(new BasicNameValuePair("new_password", PasswordEncoder
					.encode(newPasswordInput.getText().toString())));
			params.add(new BasicNameValuePair("uid",
					AccountService.getInstance().getUserId()));
			AccountService.getInstance().updateMessageSettings(this,
					params);
		}
	}
}
