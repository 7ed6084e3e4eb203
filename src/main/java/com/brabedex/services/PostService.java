/*
 * Singleton with one request: loadPost GETs a single post by id, adds the current uid to the query
 * and tags the request as type 1401.
 */
package com.brabedex.services;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.BaseThemeActivity;

public class PostService {
	private static PostService instance=new PostService();

    private PostService(){
    	
    }
	/**
	 * 获取单例
	 */
	public static PostService getInstance(){
		return instance;
	}

	/**
	 * 加载某篇文章的内容
	 */
	public void loadPost(int objectid,
			ResultCallback postLoadListener) {
		ApiRequest request=new ApiRequest();
		request.setType(1401);
		request.setUrl("http://api.star.example/index.php/post/view/"+objectid
				+"?&uid="+AccountService.getInstance().getUserId());
		request.setListener(postLoadListener);
		// The listener must also be a BaseThemeActivity, or this cast throws ClassCastException.
		RequestStarter.startGetWithActivity(request,(BaseThemeActivity)postLoadListener);
	}
}
