/*
 * Singleton that sends two post-related requests through RequestStarter: a plain GET of the URL
 * from ApiUrls.postViewUrl, and a POST that presents flowers to an object. Both report to the
 * ResultCallback supplied by the caller.
 */
package com.brabedex.services;

import android.app.Activity;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppLog;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiUrls;
import com.brabedex.util.net.RequestStarter;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StarInteractionService {
	private static StarInteractionService instance = new StarInteractionService();

    private StarInteractionService(){
    	
    }
	/**
	 * 获取单例
	 */
	public static StarInteractionService getInstance(){
		return instance;
	}
	
    public void sendRequest(int objectid,ResultCallback resultCallback){
    	String url = ApiUrls.postViewUrl(objectid);
		AppLog.print("\uff1d58\uff1d\uff1d\uff1d"+url);
		// No request type is set for this GET, unlike the 3000 type used by presentFlowers.
		ApiRequest request = new ApiRequest();
		request.setUrl(url);
		request.setListener(resultCallback);
		RequestStarter.startGet(request);
    }

	/**
	 * 赠送鲜花
	 */
	public void presentFlowers(String object_id, String object_type, String number,
			Activity mainActivity, ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(3000);
		// All three fields are posted as the strings the caller passes; unlike the CommentService
		// posts, no uid is added here.
		List<NameValuePair>	nvps=new LinkedList<NameValuePair>();
		nvps.add(new BasicNameValuePair("object_id", object_id));
		nvps.add(new BasicNameValuePair("object_type",object_type));
		nvps.add(new BasicNameValuePair("number", number));
		request.setParams(nvps);
		request.setUrl("http://api.star.example/index.php/post/present_flowers");
		request.setListener(callback);
		// Started through the activity-bound POST starter with the given Activity.
		RequestStarter.startPostWithActivity(request,  mainActivity);
		
	}
}
