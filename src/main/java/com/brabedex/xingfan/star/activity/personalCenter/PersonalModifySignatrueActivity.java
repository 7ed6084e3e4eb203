/*
 * Edits the current account's signature. The input's hint shows the cached signature. save posts
 * the typed text as "signature", with the uid, through AccountService.updateMessageSettings.
 * onResult stores the server's "user_signature" value in the cached account, marks it ready and
 * goes back, or toasts the error.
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
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonalModifySignatrueActivity extends BaseThemeActivity
		implements ResultCallback {

	private EditText signatureInput;

	private void initViews() {
		signatureInput = (EditText) findViewById(R.id.signatureinput);
		// Only a hint is set, so saving without typing does nothing.
		signatureInput.setHint(AccountService.getInstance().getCurrentAccount()
				.getUser_signature());
	}

	@Override
	public void onResult(int taskId, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				ToastUtils2.showToast(this, "修改成功");
				JSONObject json = (JSONObject) response.getData();
				// The request key is "signature", but the stored value is read from
				// "user_signature" in the response. A payload that is not a JSONObject throws
				// above and is only logged.
				AccountService.getInstance().getCurrentAccount().setUser_signature(AppUtils.getJsonString(json, "user_signature"));
				AccountService.getInstance().setAccountReady(true);
				onBackPressed();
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
		setContentView(R.layout.activity_personal_modify_signatrue);
		applyTitleSkin();
		initViews();
	}

	public void save(View view) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// Empty input sends nothing and shows no message; unlike the nickname screen, there is no
		// length limit here.
		if (!TextUtils.isEmpty(signatureInput.getText())) {
			params.add(new BasicNameValuePair("signature",
					signatureInput.getText().toString()));
			params.add(new BasicNameValuePair("uid",
					AccountService.getInstance().getUserId()));
			AccountService.getInstance().updateMessageSettings(this, params);
		}
	}
}
