/*
 * Fetches a JSON object for an ApiRequest's URL on a background thread and then, on the UI thread,
 * turns it into an ApiResponse for the request's listener. It follows the same parsing path as
 * ActivityGetTask, but it shows no progress popup and logs the request URL before fetching.
 */
package com.brabedex.util.net;

import android.os.AsyncTask;

import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.HttpJsonClient;

import org.json.JSONException;
import org.json.JSONObject;

final class GetRequestTask extends AsyncTask<Void, Void, JSONObject> {
	final ApiRequest request;
	
	GetRequestTask(ApiRequest request){
		this.request = request;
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
		JSONObject responseData = null;

		try {
			AppLog.print("requestURL::::::" + request.getUrl());
			responseData = HttpJsonClient.getJsonObject(request.getUrl());
		} catch (Exception e) {
			// Removing the URL from the shared pending set on failure lets RequestStarter start
			// the same URL again; the null result is then reported as status -500.
			HttpJsonClient.pendingUrls.remove(request.getUrl());
			e.printStackTrace();
		}
		return responseData;

	}

	protected void handleResponse(JSONObject responseData) {
		ApiResponse response = new ApiResponse();
		try {
			response.setFlags(request.getFlags());
			response.setType(request.getType());
			response.setUrl(request.getUrl());

			if (responseData == null) {
				response.setStatus(-500);
				request.getListener().onResult(response.getType(), response);
			} else {
				
				AppLog.print("http_response::::::" + request.getUrl());
				AppLog.print("responseData:::::::" + responseData.toString(0));
				response.setExtra(request.getExtra());
				// A JSONException from any required key (data, fail_code, status, time_begin,
				// time_cost) skips the listener call here, and the catch below reports status -500
				// instead. user_msg goes through AppUtils.getJsonString, and meta is optional.
				response.setData(responseData.get("data"));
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
			e.printStackTrace();
			response.setStatus(-500);
			if (null != request.getListener()) {
				request.getListener().onResult(response.getType(), response);
			}
		}
	}
}
