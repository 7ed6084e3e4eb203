/*
 * Changes the account's phone number, which needs a verification code. Clicks on the code button
 * go to PhoneCodeClickListener, and the code request's reply arrives as task 1202. On success that
 * reply starts a CountdownThread; on failure it puts the button back to its default look. sure
 * validates phone, code and password in that order and sends them through
 * AccountBindService.verifyPhoneRegister. A 1207 reply either updates the cached phone account and
 * closes, or shows the server message.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.manager.AccountBindService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.InputValidator;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalModifyPhoneActivity extends BaseThemeActivity implements ResultCallback {
	TextView phoneInput;
	TextView passwordInput;
	TextView codeInput;
	Button sendCodeButton;

	/**
	 * The handler is built at field initialisation with this activity, so it exists before
	 * onCreate runs.
	 */
	Handler handler = new CountdownHandler2(this);

	@Override
	public void onResult(int taskId, ApiResponse response) {
		Toast toast = null;
		switch (taskId) {
		case 1202:
			if (response.getStatus() == 0) {
				toast = Toast.makeText(this, "验证码申请发送成功", Toast.LENGTH_SHORT);
				new CountdownThread(this).start();
			} else {
				String msg = response.getUserMsg();
				// An empty server message is replaced by a fixed failure text, so toast is never
				// null when it is shown below.
				if (msg == null || "".equals(msg)) {
					msg = "发送验证失败";
				}
				toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
				// Re-enables the button and restores its background, black text and label so the
				// user can ask for a code again.
				sendCodeButton.setEnabled(true);
				sendCodeButton.setBackgroundResource(R.drawable.phone_code);
				sendCodeButton.setTextColor(Color.parseColor("#000000"));
				sendCodeButton.setText("获取验证码");

			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case 1207:
			if (response.getStatus() == 0) {
				toast = Toast.makeText(this, "成功修改手机号码", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// the cached phone account takes the new number, as binding a phone does
				try {
					JSONObject object = new JSONObject();
					// The number written is the one currently in the input field.
					object.put("mobile", phoneInput.getText().toString());
					AccountService.getInstance().bindSocialAccount(object, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				finish();
			} else {
				String msg = response.getUserMsg();
				// Unlike task 1202, an empty failure message here shows no toast.
				if (msg != null && !"".equals(msg)) {
					toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			break;
		default:
			break;
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_modify_phone);
		this.applyTitleSkin();
		phoneInput = (TextView) findViewById(R.id.editor_phone_number);
		passwordInput = (TextView) findViewById(R.id.phone_editor_password);
		codeInput = (TextView) findViewById(R.id.phone_editor_code);
		sendCodeButton = (Button) findViewById(R.id.phone_code_button);
		sendCodeButton.setOnClickListener(new PhoneCodeClickListener(this));
	}

	public void sure(View view) {
		String phone = phoneInput.getText().toString();
		String password = passwordInput.getText().toString();
		String code = codeInput.getText().toString();
		if (AppUtils.isValidPhone(phone)) {
			// Checks run as phone format, then non-empty code, then
			// InputValidator.isValidPassword; the first failure shows its toast and nothing is
			// sent.
			if ("".equals(code)) {
				Toast toast = Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!InputValidator.isValidPassword(password)) {
				Toast toast = Toast.makeText(this, "密码长度为6~20位！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				AccountBindService.getInstance().verifyPhoneRegister(phone, password, code, this);
			}
		} else {
			Toast toast = Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
