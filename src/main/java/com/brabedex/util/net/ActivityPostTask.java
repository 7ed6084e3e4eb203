/*
 * Posts an ApiRequest off the main thread and delivers the parsed JSON reply as an ApiResponse to
 * the request's listener on the main thread. doInBackground hands off to fetchJson, which may show
 * a progress popup through the activity and then posts the request parameters. onPostExecute
 * passes the result to handleResponse, which dismisses the popup and copies the reply fields into
 * the response. A null reply or a missing required JSON field is reported as status -500.
 */
package com.brabedex.util.net;

import android.app.Activity;
import android.os.AsyncTask;

import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivityPostTask extends AsyncTask<Void, Void, JSONObject> {

	final ApiRequest request;
	final Activity activity;

	ActivityPostTask(ApiRequest request, Activity activity) {
		this.request = request;
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(Void... unused) {
		return fetchJson(unused);
	}

	@Override
	protected void onPostExecute(JSONObject responseData) {
		this.handleResponse(responseData);
	}

	protected JSONObject fetchJson(Void... unused) {

		// The popup is shown only when the URL is not already in the shared pending set, so a
		// second post to a URL still in that set adds no new popup.
		if (!HttpJsonClient.pendingUrls.contains(request.getUrl())) {
			activity.runOnUiThread(new ShowProgressPostRunnable(this));
		}
		// Stays null if the post throws, which handleResponse reports as status -500.
		JSONObject responseData = null;
		try {
			AppLog.print("requestURL::::::" + request.getUrl());
			responseData = HttpJsonClient.postJsonObject(request.getUrl(),
					request.getParams());
		} catch (Exception e) {
			// remove current url from pending queue.
			HttpJsonClient.pendingUrls.remove(request.getUrl());
			e.printStackTrace();
		}
		return responseData;
	}

	protected void handleResponse(JSONObject responseData) {
		ApiResponse response = new ApiResponse();
		try {
			response.setUrl(request.getUrl());
			response.setType(request.getType());
			response.setFlags(request.getFlags());
			// Dismissed before branching, so the popup closes on success and on failure alike.
			ToastUtils2.dismissPopup();
			if (responseData == null) {
				response.setStatus(-500);
				request.getListener().onResult(response.getType(), response);
			} else {
				AppLog.print("http_response::::::" + request.getUrl());
				AppLog.print("responseData:::::::" + responseData.toString(0));

				response.setExtra(request.getExtra());
				response.setResponseBody(responseData.toString(0));
				response.setData(responseData.get("data"));

				// getInt and getString throw JSONException when a key is absent or unconvertible,
				// so fail_code, status, time_begin and time_cost are required; user_msg and meta
				// are optional.
				response.setFailCode(responseData.getInt("fail_code"));

				response.setStatus(responseData.getInt("status"));

				response.setTimeBegin(responseData.getString("time_begin"));
				response.setTimeCost(responseData.getString("time_cost"));
				response.setUserMsg(AppUtils.getJsonString(responseData, "user_msg"));
				if (responseData.has("meta")) {
					response.setMeta(responseData.getString("meta"));
				}
				if (null != request.getListener()) {
					request.getListener().onResult(response.getType(), response);
				}
			}

		} catch (JSONException e) {
			// Fields set before the failing key stay on the response; -500 replaces any status
			// already read.
			response.setStatus(-500);
			if (null != request.getListener()) {
				request.getListener().onResult(response.getType(), response);
			}
			e.printStackTrace();
		}
	}

}
