/*
 * Shows the group search layout in a window without a title bar, and applies the push-down
 * transition whenever the screen finishes.
 */
package com.brabedex.xingfan.star.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.R;

/**
 * 星团搜索界面
 */

public class GroupSearchActivity extends Activity implements ResultCallback {

	private void initViews() {

	}

	/**
	 * Back finishes this screen and returns to the one beneath it.
	 */
	public void back(View view) {
		finish();
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	@Override
	public void finish() {
		super.finish();
		// Overriding finish puts the transition on every close that goes through finish, not only
		// on the back button.
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_search_activity);
		initViews();
	}

	@Override
	public void onResult(int requestId, ApiResponse response) {

	}

}
