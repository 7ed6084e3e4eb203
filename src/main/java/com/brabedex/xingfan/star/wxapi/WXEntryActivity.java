/*
 * Handles WeChat SDK callbacks by building and registering the API client, passing it the
 * launching intent, and showing a toast for each response before closing. onNewIntent reuses the
 * client created in onCreate and calls setIntent first, so getIntent matches the intent being
 * handled.
 */
package com.brabedex.xingfan.star.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.brabedex.BrabedexActivity;
import com.brabedex.xingfan.star.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BrabedexActivity implements
		IWXAPIEventHandler {

	private final String TAG = "WXEntryActivity";
	private IWXAPI wxApi;

	private void registerWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this,
				"WEIXIN_APP_ID_PLACEHOLDER", true);
		wxApi.registerApp("WEIXIN_APP_ID_PLACEHOLDER");
		wxApi.handleIntent(getIntent(), this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerWxApi();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Codes 0, -2 and -4 map to success, cancel and deny; any other code shows the
		// unknown-error text.
		switch (resp.errCode) {
		case 0:
			result = R.string.errcode_success;
			break;
		case -2:
			result = R.string.errcode_cancel;
			break;
		case -4:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
		// The activity closes after every response, so it is not left open on screen.
		finish();

	}


}
