/*
 * Builds ApiRequests for the account endpoints and hands them to RequestStarter with the callback.
 * Each request is tagged with a type code, 1201 to 1204, that reaches ResultCallback.onResult so
 * replies can be told apart. Every method casts the callback to BaseThemeActivity, so callers must
 * pass an activity that also implements ResultCallback. Any other callback throws
 * ClassCastException; only login catches it, and there no request is sent. The singleton is
 * created eagerly when the class loads.
 */
package com.brabedex.services.account;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResultCallback;
import com.brabedex.util.PasswordEncoder;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.BaseThemeActivity;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Log-in, SMS code and registration by phone or email. Passwords go out encoded the way the
 * change-password screen encodes them.
 */
public class AccountService2 extends BaseService {

	/**
	 * Created at class load; the private constructor keeps this the only instance.
	 */
	private static AccountService2 instance = new AccountService2();

	public static AccountService2 getInstance() {
		return instance;
	}

	private AccountService2() {
	}

	/** 手机号或邮箱登录; reply data[0] is the account, meta.login.uid keys the cookies */
	public void login(String account, String password, ResultCallback callback) {
		try {
			ApiRequest request = new ApiRequest();
			request.setType(1203);
			// The account is URL-encoded in UTF-8 so characters such as @ or + survive in the
			// query; the password goes through PasswordEncoder first.
			request.setUrl("http://content.example/index.php/member/user_login?account=" + URLEncoder.encode(account, "UTF-8")
					+ "&password=" + PasswordEncoder.encode(password));
			request.setListener(callback);
			RequestStarter.startGetWithActivity(request, (BaseThemeActivity) callback);
		} catch (Exception e) {
			// An encoding or cast failure is printed and nothing is sent, so the callback never
			// hears back.
			e.printStackTrace();
		}
	}

	/** 发送短信验证码 */
	public void checkMobile(String mobile, ResultCallback callback) {
		ApiRequest request = new ApiRequest();
		request.setType(1202);
		// The mobile number is put into the query string exactly as given.
		request.setUrl("http://content.example/index.php/member/send_mobile_code?mobile=" + mobile);
		request.setListener(callback);
		RequestStarter.startGetWithActivity(request, (BaseThemeActivity) callback);
	}

	/**
	 * 手机注册, or binding a phone to the signed-in account (uid); hasPassword: the password is the
	 * account's existing one.
	 */
	public void registerPhoneWithCode(String mobile, String code, String password, ResultCallback callback, boolean hasPassword) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		// The uid comes from AccountService at call time, so binding targets whichever account is
		// signed in when the call is made.
		params.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("password", PasswordEncoder.encode(password)));
		// The flag is sent as the string "1" or "0".
		params.add(new BasicNameValuePair("has_password", hasPassword ? "1" : "0"));
		ApiRequest request = new ApiRequest();
		request.setType(1201);
		request.setUrl("http://content.example/index.php/member/phone_register2_1");
		request.setListener(callback);
		request.setParams(params);
		// Sent as a POST, with the parameter list attached to the request instead of the URL.
		RequestStarter.startPostWithActivity(request, (BaseThemeActivity) callback);
	}

	/** 邮箱注册, or binding an email to the signed-in account (uid) */
	public void submitEmailRegister(String email, String password, ResultCallback callback, boolean hasPassword) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", PasswordEncoder.encode(password)));
		params.add(new BasicNameValuePair("has_password", hasPassword ? "1" : "0"));
		ApiRequest request = new ApiRequest();
		request.setType(1204);
		request.setUrl("http://content.example/index.php/member/email_register");
		request.setListener(callback);
		request.setParams(params);
		RequestStarter.startPostWithActivity(request, (BaseThemeActivity) callback);
	}
}
