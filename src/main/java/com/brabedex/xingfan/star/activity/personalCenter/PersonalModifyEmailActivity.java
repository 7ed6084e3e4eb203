/*
 * Lets the user set an email address and a password for the account. sure checks the email format
 * and then the password, and only when both pass does it send them through
 * AccountBindService.registerEmail, with this activity as the callback. onResult then either
 * stores the typed email in the cached email account and closes, or shows the server's message.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.callback.ResultCallback;
import com.brabedex.services.manager.AccountBindService;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.AppUtils;
import com.brabedex.util.InputValidator;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class PersonalModifyEmailActivity extends BaseThemeActivity implements ResultCallback {
	TextView emailInput;
	TextView passwordInput;

	@Override
	public void onResult(int taskId, ApiResponse response) {
		Toast toast = null;
		if (response.getStatus() == 0) {
			toast = Toast.makeText(this, "修改成功", Toast.LENGTH_LONG);
			AccountService.getInstance().getEmailAccount()
					.setEmail(emailInput.getText().toString());
			this.finish();
		} else {
			String msg = response.getUserMsg();
			// A null or empty server message leaves toast null, so this kind of failure shows
			// nothing.
			if (msg != null && !"".equals(msg)) {
				toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
			}
		}
		if (toast != null) {
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_modify_email_phone);
		this.applyTitleSkin();
		emailInput = (TextView) findViewById(R.id.editor_email);
		passwordInput = (TextView) findViewById(R.id.editor_password);
	}

	public void sure(View view) {
		String email = emailInput.getText().toString();
		String password = passwordInput.getText().toString();
		// Email is checked first, so the password rule is only reported once the email format
		// passes.
		if (!AppUtils.isValidEmail(email)) {
			Toast toast = Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!InputValidator.isValidEmailPassword(password)) {
			Toast toast = Toast.makeText(this, "密码长度为4~22位！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			AccountBindService.getInstance().registerEmail(email, password, this);
		}
	}
}
