/*
 * Static builders for backend endpoint URLs: each puts the fixed host and query parameters into a
 * StringBuffer, mostly through HtmlTemplateUtils.appendFormatted. Most of them append an
 * access_token that PasswordEncoder.encode computes on each call.
 */
package com.brabedex.util.net;

import com.brabedex.services.account.AccountService;
import com.brabedex.util.HtmlTemplateUtils;
import com.brabedex.util.PasswordEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {

	public static String splashScreenUrl(int deviceType){
		StringBuffer urlBuffer = new StringBuffer();
		HtmlTemplateUtils.appendFormatted(urlBuffer, "%s/index.php/home/splash_screen?device_type=%s", 
						"http://rest.backend.example", deviceType);
		return urlBuffer.toString();
	}
	/**
	 * 
	 * @param topicId 专题ID
	 * @param page 翻页值,从0-X
	 * @return
	 */
	public static String topicPaperListUrl(int topicId, int page) {
		StringBuffer urlBuffer = new StringBuffer();
		// page becomes a row offset with a fixed page size of 20, so page 0 gives page=0&size=20
		// and page 2 gives page=40&size=20.
		HtmlTemplateUtils.appendFormatted(urlBuffer, "%s/index.php/topic/get_topic_paper_list?topic_id=%s&page=%s&size=%s&access_token=%s", 
				"http://rest.backend.example", topicId, page * 20, 20, PasswordEncoder.encode("API_SECRET_PLACEHOLDER"));
		return urlBuffer.toString();
	}
	
	/**
	 * 意见反馈
	 * @param uid
	 * @param content
	 * @param source
	 * @param source_type
	 * @return
	 */
	public static String feedbackUrl(int uid, String content, String source, int source_type) {
		StringBuffer urlBuffer = new StringBuffer();
		try {
			// Only content and source are URL-encoded as UTF-8, since they are free text; the
			// numeric ids go in as they are. Java always supports UTF-8, so the catch does not
			// fire in practice.
			HtmlTemplateUtils.appendFormatted(urlBuffer, "%s/index.php/msg/feedback?uid=%s&content=%s&source=%s&source_type=%s&access_token=%s", 
					"http://rest.backend.example", uid, 
					URLEncoder.encode(content, "utf-8"),
					URLEncoder.encode(source, "utf-8"),
					source_type,
					PasswordEncoder.encode("API_SECRET_PLACEHOLDER"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return urlBuffer.toString();
	}
	
	/**
	 * 上报用户分享数据
	 * @param paper_id : 分享文章的ID
	 * @param uid
	 * @param share_type
	 * @return
	 */
	
	public static String sharePaperTimesUrl(String paper_id, int uid, int share_type) {
		StringBuffer urlBuffer = new StringBuffer();
		HtmlTemplateUtils.appendFormatted(urlBuffer, "%s/index.php/wemedia_first/get_share_paper_times?paper_id=%s&uid=%s&type=%s&access_token=%s", 
				"http://rest.backend.example", paper_id, uid, share_type, PasswordEncoder.encode("API_SECRET_PLACEHOLDER"));
		return urlBuffer.toString();
	}

	/**
	 * 通过postId获取帖子详细
	 * 
	 * @param postId
	 * @return
	 */
	public static String postViewUrl(int postId) {
		StringBuffer uriBuffer = new StringBuffer();
		// Built with plain appends. The post id goes in the path and the current user's id from
		// AccountService is the only query parameter; no access token is added.
		uriBuffer.append("http://rest.backend.example").append("/index.php/post/view/")
				.append(postId).append("?uid=").append(AccountService.getInstance().getUserId());
		return uriBuffer.toString();
	}
	
	public static String appVersionUrl(int version) {
		StringBuffer urlBuffer = new StringBuffer();
		HtmlTemplateUtils.appendFormatted(urlBuffer, "%s/index.php/apk_rise/getv?version=%s&access_token=%s", 
				"http://rest.backend.example", version, PasswordEncoder.encode("API_SECRET_PLACEHOLDER"));
		return urlBuffer.toString();
	}
}
