/*
 * Entry points that start GET or POST request tasks, with or without an Activity passed to the
 * task. Each one starts nothing when the request URL is already in HttpJsonClient.pendingUrls, so
 * the caller gets no callback in that case.
 */
package com.brabedex.util.net;

import android.app.Activity;

import com.brabedex.util.HttpJsonClient;

public class RequestStarter {
	
	public static void startGet(ApiRequest request) {
		if (!HttpJsonClient.pendingUrls.contains(request.getUrl())) {
			new GetRequestTask(request).execute();
		}
	
	}
	
	public static void startPost(ApiRequest request) {
		if (!HttpJsonClient.pendingUrls.contains(request.getUrl())) {
			new PostRequestTask(request).execute();
		}
	}
	
	public static void startGetWithActivity(ApiRequest request, Activity activity) {
		if (!HttpJsonClient.pendingUrls.contains(request.getUrl())) {
			new ActivityGetTask(request, activity).execute();
		}
	}
	public static void startPostWithActivity(ApiRequest request, Activity activity) {
		if (!HttpJsonClient.pendingUrls.contains(request.getUrl())) {
			new ActivityPostTask(request, activity).execute();
		}
	}
}
