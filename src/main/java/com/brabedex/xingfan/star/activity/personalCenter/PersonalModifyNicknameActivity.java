/*
 * Edits the current account's nickname. The input's hint shows the cached nickname. save rejects
 * empty or over-long input with a toast; otherwise it posts the nickname and uid through
 * AccountService.updateMessageSettings. onResult stores the nickname the server returns in the
 * cached account, marks the account ready and goes back.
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

public class PersonalModifyNicknameActivity extends BaseThemeActivity
		implements ResultCallback {

	private EditText nicknameInput;

	private void initViews() {
		nicknameInput = (EditText) findViewById(R.id.nicknameinput);
		// Only a hint is set, so an untouched field is empty and save reports the empty-nickname
		// warning.
		nicknameInput.setHint(
				AccountService.getInstance().getCurrentAccount().getNickname());
	}

	@Override
	public void onResult(int taskId, ApiResponse response) {
		try {
			if (response.getStatus() == 0) {
				ToastUtils2.showToast(this, "修改成功");
				// The cached nickname comes from the response's "nickname" field, not the typed
				// text. A payload that is not a JSONObject throws here and is only logged, after
				// the success toast has already shown.
				JSONObject json = (JSONObject) response.getData();
				AccountService.getInstance().getCurrentAccount()
						.setNickname(AppUtils.getJsonString(json, "nickname"));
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
		setContentView(R.layout.activity_personal_modify_nickname);
		applyTitleSkin();
		initViews();
	}

	public void save(View view) {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		if (!TextUtils.isEmpty(nicknameInput.getText())) {
			// Length is measured by AppUtils.getDisplayLength, not String.length; a display length
			// of 16 is accepted and 17 is rejected.
			if (AppUtils.getDisplayLength(
					nicknameInput.getText().toString()) > 16) {
				ToastUtils2.showToast(PersonalModifyNicknameActivity.this,
						getResources()
								.getString(R.string.warn_input_nickname_length));
			} else {
				params.add(new BasicNameValuePair("nickname",
						nicknameInput.getText().toString()));
				params.add(new BasicNameValuePair("uid",
						AccountService.getInstance().getUserId()));
				// The reply arrives in onResult on this activity.
				AccountService.getInstance().updateMessageSettings(this,
						params);
			}
		} else {
			ToastUtils2.showToast(PersonalModifyNicknameActivity.this,
					getResources()
							.getString(R.string.warn_nickname_cant_be_empty));
		}
	}
}
