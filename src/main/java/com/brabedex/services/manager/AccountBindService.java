/*
 * Sends the change-email (1206) and change-phone (1207) requests. Each public method builds its
 * parameters, running the password through PasswordEncoder. post then adds the signed-in uid,
 * builds the member URL and starts a POST tied to the callback. The callback must be a
 * BaseThemeActivity, or the cast throws ClassCastException.
 */
package com.brabedex.services.manager;

import com.brabedex.beans.BaseService;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.PasswordEncoder;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.BaseThemeActivity;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Changes the email or phone bound to the signed-in account; the account password confirms it.
 */
public class AccountBindService extends BaseService {

	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static AccountBindService instance = new AccountBindService();

	public static AccountBindService getInstance() {
		return instance;
	}

	private AccountBindService() {
	}

	private void post(int type, String path, List<NameValuePair> params, ResultCallback callback) {
		// Appends uid to the caller's own list, so each call must pass a new list or uid would be
		// added twice.
		params.add(new BasicNameValuePair("uid", AccountService.getInstance().getUserId()));
		ApiRequest request = new ApiRequest();
		request.setType(type);
		request.setUrl("http://content.example/index.php/member/" + path);
		request.setListener(callback);
		request.setParams(params);
		// The callback doubles as the activity; passing a non-activity callback throws here.
		RequestStarter.startPostWithActivity(request, (BaseThemeActivity) callback);
	}

	/** 修改绑定邮箱 */
	public void registerEmail(String email, String password, ResultCallback callback) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", PasswordEncoder.encode(password)));
		post(1206, "modify_email", params, callback);
	}

	/** 修改绑定手机, with the SMS code */
	public void verifyPhoneRegister(String mobile, String password, String code, ResultCallback callback) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("mobile", mobile));
		params.add(new BasicNameValuePair("password", PasswordEncoder.encode(password)));
		params.add(new BasicNameValuePair("code", code));
		post(1207, "modify_mobile", params, callback);
	}
}
