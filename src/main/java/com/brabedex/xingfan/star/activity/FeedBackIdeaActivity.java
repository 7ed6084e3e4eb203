/*
 * Shows a feedback form whose confirm button is handled by FeedBackClickListener. The server's
 * JSON reply comes back through onResponse, which shows a centred success toast only for status 0.
 * A null reply or any other status shows the failure toast. In every case the progress dialog is
 * then cancelled if one exists.
 */
package com.brabedex.xingfan.star.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brabedex.callback.JsonCallback;
import com.brabedex.util.AppLog;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.net.ContentLoadTask;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackIdeaActivity extends BaseThemeActivity implements
		JsonCallback {

	TextView titleView;
	EditText feedbackEdit;
	TextView submitButton;
	String feedbackText = "";
	int requestId;
	LoadingDialog progressDialog;
	ContentLoadTask httpTask;
	String contact = null;
	private Toast toast;

	private View.OnClickListener submitListener = new FeedBackClickListener(this);

	/**
	 * 网络访问回调
	 */
	@Override
	public void onResponse(int requestCode, int resultStatus, JSONObject jsonDoc) {
		AppLog.print("httpCallBack----" + jsonDoc);
		if (jsonDoc != null) {
			try {
				// A reply without a "status" key throws here; the exception is caught, no toast is
				// shown, and the dialog is still cancelled below.
				if (jsonDoc.getInt("status") == 0) {
					toast = Toast
							.makeText(
									this,
									getResources().getString(
											R.string.feedback_success_text),
									Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					toast = Toast.makeText(
							this,
							getResources().getString(
									R.string.feedback_failed_text),
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			toast = Toast.makeText(
					this,
					getResources().getString(R.string.feedback_failed_text),
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		// This runs after every branch, so the dialog never stays open once a reply arrives.
		if (progressDialog != null)
			progressDialog.cancel();
	}

	public void back(View v) {
		onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_idea_layout);
		applyTitleSkin();
		titleView = (TextView) findViewById(R.id.tv_title);
		submitButton = (TextView) findViewById(R.id.right_btn);
		submitButton.setOnClickListener(submitListener);

		titleView.setText(getResources().getString(R.string.user_feedback_text));
		submitButton.setText("确定");
		// The reused right-hand title button is sized to 66×30 dp for the confirm label.
		submitButton.setWidth(ScreenUtils.dpToPx(66.0F));
		submitButton.setHeight(ScreenUtils.dpToPx(30.0F));
		feedbackEdit = (EditText) findViewById(R.id.feedback_et);
	}
}
