// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi, libammsdk).
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the WeChat handle. There is no WeChat here: a request is kept in sentRequests and answered
 * as WeChat answers a share that went through, by starting the app's wxapi.WXEntryActivity with
 * errCode 0.
 */
public class WXAPIFactory {
	/** Every request sent, oldest first. */
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
	/** The extra WeChat puts the answer's errCode in. */
	static final String ERR_CODE = "_wxapi_baseresp_errcode";
	/** The lowest API level that can share to the timeline; this WeChat has it. */
	static final int TIMELINE_SUPPORTED = 0x21020001;

	/**
	 * appId and checkSignature are ignored here; the real factory can check WeChat's signing
	 * before use.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				sentRequests.add(req);
				Intent answer = new Intent();
				answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				answer.putExtra(ERR_CODE, 0);
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(answer);
				} catch (ActivityNotFoundException e) {
					// an app without the entry screen gets no answer
				}
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return TIMELINE_SUPPORTED;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(ERR_CODE, 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
