/*
 * Builds ApiRequest objects for the comment endpoints and hands them to RequestStarter, which
 * reports to the given ResultCallback. GET calls put paging and ids into the query string. POST
 * calls send form fields as a NameValuePair list. Each request gets a numeric type: 1301 for the
 * three comment-list loads, 1302 for posting, 1303 for replying, 1304 for marking and 1305 for
 * presenters; loadTopComments sets none. Calls tied to a user read the uid from AccountService
 * when they run.
 */
package com.brabedex.services;

import android.app.Activity;

import com.brabedex.callback.ResultCallback;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppLog;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.BaseThemeActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentService {
	private static CommentService instance=new CommentService();

    private CommentService(){
    	
    }
	/**
	 * 获取单例
	 */
	public static CommentService getInstance(){
		return instance;
	}

	/**
	 * 根据页码加载某篇文章的评论信息
	 * @param objectid   文章 id
	 * @param page_index 页码
	 */
	public void loadComments(int objectid, int page_index,
			ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(1301);
		// begin is an item offset, not a page number: page_index 2 gives begin=60 with size=30,
		// and page 0 starts at the first comment.
		request.setUrl("http://api.star.example/index.php/comment/index?"
				+"begin="+page_index*30
				+"&size=30"
				+"&article_id="+objectid);
		request.setListener(callback);
		// Of the three 1301 loaders, only this one records the page index in the request flags.
		request.setFlags(page_index);
		// The callback must also be a BaseThemeActivity; any other ResultCallback fails this cast
		// with ClassCastException before the request starts.
		RequestStarter.startGetWithActivity(request, (BaseThemeActivity)callback);
	}
	
	/**
	 * 加载评论列表
	 */
	public void loadCommentsWithListener(int objectid, int page_index,
			ResultCallback callback,BaseThemeActivity activity) {
		ApiRequest request=new ApiRequest();
		request.setType(1301);
		request.setUrl("http://api.star.example/index.php/comment/index?"
				+"begin="+page_index*30
				+"&size=30"
				+"&article_id="+objectid);
		request.setListener(callback);
		// Same URL and type as loadComments, but started through the plain GET starter and with no
		// flags set.
		RequestStarter.startGet(request);
	}
	
	/**
	 * 加载赠送者列表
	 * @param objectid   文章 id
	 * @param page_index 页码
	 */
	public void loadPresenters(String objectid, int page_index,
			ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(1305);
		// Presenters come ten at a time, so page_index 3 gives begin=30; object_type is always 1
		// here.
		request.setUrl("http://api.star.example/index.php/post/view_presenters?"
				+"object_id="+objectid
				+"&object_type=1"
				+"&size=10"
				+"&begin="+page_index*10);
		// Logs the same URL that was built above, so the two copies must be edited together.
		AppLog.print("=CommentService=145=="+"http://api.star.example/index.php/post/view_presenters?"
				+"object_id="+objectid
				+"&object_type=1"
				+"&size=10"
				+"&begin="+page_index*10);
		request.setListener(callback);
		RequestStarter.startGet(request);	
	}

	/**
	 * 标记评论
	 */
	public void markComment(String cid, BaseThemeActivity mainActivity,
			final ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(1304);
		request.setUrl("http://api.star.example/index.php/comment/mark?"
				+"comment_id="+cid
				+"&uid="+AccountService.getInstance().getUserId());
		request.setListener(callback);
		RequestStarter.startGetWithActivity(request, mainActivity);
	}

	/**
	 * 回复评论
	 */
	public void replyToComment(String aid, String cid, String touid, String torid,
			String comment_msg_content, BaseThemeActivity mainActivity,
			final ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(1303);
		// Posts six form fields. The replier uid comes from AccountService and the rest are passed
		// on exactly as given, with no null or empty checks.
		List<NameValuePair>	nvps=new LinkedList<NameValuePair>();
		nvps.add(new BasicNameValuePair("article_id",aid));
		nvps.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
		nvps.add(new BasicNameValuePair("comment_id", cid));
		nvps.add(new BasicNameValuePair("to_uid", touid));
		nvps.add(new BasicNameValuePair("to_reply_id", torid));
		nvps.add(new BasicNameValuePair("content", comment_msg_content));
		request.setParams(nvps);
		request.setUrl("http://api.star.example/index.php/comment/reply");
		request.setListener(callback);
		RequestStarter.startPostWithActivity(request, mainActivity);
	}

	/**
	 * 刷新评论列表
	 */
	public void refreshComments(int objectid, int page_index,
			final ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(1301);
		// Builds the same request as loadCommentsWithListener: type 1301, begin=page_index*30,
		// size 30, plain GET.
		request.setUrl("http://api.star.example/index.php/comment/index?"
				+"begin="+page_index*30
				+"&size=30"
				+"&article_id="+objectid);
		request.setListener(callback);
		RequestStarter.startGet(request);
	}

	/**
	 * 加载评论首页列表
	 */
	public void loadTopComments(int objectid, int size,ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		// The appid parameter carries AppConfig.defaultPageCount, and the log line below prints
		// the URL without that parameter.
		request.setUrl("http://api.star.example/index.php/comment/top?"
				+"article_id="+objectid
				+"&size="+size
				+"&appid="+AppConfig.defaultPageCount);
		AppLog.print("=============133="+"http://api.star.example/index.php/comment/top?"
				+"article_id="+objectid
				+"&size="+size);
		request.setListener(callback);
		RequestStarter.startGet(request);
	}

	/**
	 * Posts the article id, the current uid and the comment text as type 1302; unlike the other
	 * activity-bound calls, it takes a plain Activity.
	 */
	public void publishComment(String aid, String brief, Activity activity,
			final ResultCallback callback) {
		ApiRequest request=new ApiRequest();
		request.setType(1302);
		List<NameValuePair> nvps = new LinkedList<NameValuePair>();
		nvps.add(new BasicNameValuePair("article_id", aid));
		nvps.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));		
		nvps.add(new BasicNameValuePair("comment", brief));
		request.setParams(nvps);
		request.setUrl("http://api.star.example/index.php/comment/post");
		request.setListener(callback);
		RequestStarter.startPostWithActivity(request, activity);
	}
}
