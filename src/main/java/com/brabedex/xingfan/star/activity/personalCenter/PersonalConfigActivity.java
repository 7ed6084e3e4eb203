/*
 * A settings screen whose one real action, logout, logs the current account out, marks a sync as
 * pending and closes the screen; initViews does nothing.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.os.Bundle;
import android.view.View;

import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

public class PersonalConfigActivity extends BaseThemeActivity {

	private void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_personal_config);
		applyTitleSkin();
		initViews();
	}

	public void back(View v) {
		this.onBackPressed();
	}

	public void logout(View v) {
		AccountService.getInstance().logout();
		AccountService.getInstance().setSyncPending(true);
		this.onBackPressed();
	}
}
