/*
 * Holds the signed-in user and the bound accounts in memory and mirrors them to private
 * SharedPreferences: one JSON document under key "account" in the "account" file, plus a boolean
 * "isLogin" in a file of its own. restoreLogin rebuilds the current account from that document
 * when the flag is set and requests the user info; when handled here, onResult passes the returned
 * array to loadBindings, which sets the base profile and each bound account. Other methods read
 * the document with loadAccountJson, change fields and write it back with saveAccountJson. logout
 * clears memory, preferences and session state.
 */
package com.brabedex.services.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brabedex.beans.BaseService;
import com.brabedex.beans.MyAccount;
import com.brabedex.beans.personalCenter.EmailAccount;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.beans.personalCenter.PhoneAccount;
import com.brabedex.beans.personalCenter.QQAccount;
import com.brabedex.beans.personalCenter.WeiboAccount;
import com.brabedex.callback.ResultCallback;
import com.brabedex.loader.CurrentAccount;
import com.brabedex.notify.PushAliasHelper;
import com.brabedex.services.GroupService;
import com.brabedex.util.AppLog;
import com.brabedex.util.AppUtils;
import com.brabedex.util.HttpJsonClient;
import com.brabedex.util.StoragePaths;
import com.brabedex.util.net.ApiRequest;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.util.net.RequestStarter;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.WeMediaApplication;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountService extends BaseService implements ResultCallback {
	
	private boolean initialized;
	private boolean syncPending;
	private boolean accountReady;
	private PersonalBaseAccount currentAccount;
	private boolean sessionActive;
	/**
	 * Uses the same 0–3 numbering as bindingType in bindSocialAccount and account_type in
	 * cancelBind; logout sets -1.
	 */
	private int loginType;//0电话，1新浪，2QQ,3email
	
	
	private Bitmap avatar;
	public static final String ACCOUNT_DIR = StoragePaths.cacheDir+ "data/account/";
	private QQAccount qqAccount;
	private WeiboAccount weiboAccount;
	private PhoneAccount phoneAccount;
	private EmailAccount emailAccount;
	
	/**
	 * Built before the context field below is assigned, which works only because the constructor
	 * does not read context.
	 */
	private static AccountService instance = new AccountService();
	public static AccountService getInstance(){
		return instance;
	}
	/**
	 * Read once when the class loads, so WeMediaApplication.appContext must already be set before
	 * AccountService is first used.
	 */
	public static Context context = WeMediaApplication.appContext;
	/**
	 * 账号json，包含绑定帐号和个人信息
	 */
	// {
	// uid:"",
	// email:{"uid":"","email":"","nick_name":""},
	// phone:{},qq:{},weibo:{}
	//
	// }
	public JSONObject loadAccountJson(String key) {
		// Returns the whole stored document for any non-empty key; null for a null or empty key,
		// an absent value, or text that fails to parse.
		try {
			if (key == null || key.equals(""))
				return null;
			String value = context.getSharedPreferences("account", Context.MODE_PRIVATE)
					.getString("account", "");
			if (!TextUtils.isEmpty(value)) {
				return new JSONObject(value);
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	public JSONObject saveAccountJson(JSONObject json) {
		try {
			// getString throws when uid is missing, so such a document is not saved; the argument
			// is returned either way.
			String uid = json.getString("uid");
			if (uid == null || uid.equals(""))
				return json;
			// commit writes before returning, so a loadAccountJson right after sees the new
			// document.
			context.getSharedPreferences("account", Context.MODE_PRIVATE)
					.edit()
					.putString("account", json.toString(0))
					.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/** Sends a user who is not logged in to the login hub, as a pop-up over the current screen. */
	public void reset() {
		android.content.Intent intent = new android.content.Intent(context,
				com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity.class);
		intent.putExtra("is_poup", true);
		// The context is the application context, not an activity, and starting an activity from
		// it requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	private AccountService() {
	}

	public void restoreLogin(ResultCallback callback) {
		try {
			JSONObject jsonObj = null;
			
			// Picks the value stored under account; other entries in the file are skipped.
			Map<String,?> dd= context.getSharedPreferences("account", Context.MODE_PRIVATE).getAll();
			Object[] keyset= dd.keySet().toArray();
			for (int i = 0; i < keyset.length; i++) {
				if (!"account".equals(keyset[i])) continue;
				String account = dd.get(keyset[i]).toString();
				jsonObj = new JSONObject(account);
				break;
			}
			// Without the isLogin flag the stored document is ignored and nothing is restored.
			if(context.getSharedPreferences("isLogin", Context.MODE_PRIVATE).getBoolean("isLogin", false)==false){
				jsonObj=null;
			}
			
			if (jsonObj != null) {
				boolean isLogin = context.getSharedPreferences("isLogin", Context.MODE_PRIVATE).getBoolean("isLogin", false);
				if (isLogin) {
					String uid = jsonObj.getString("uid");
					// Rewrites the flag and resaves the document before the in-memory account is
					// built.
					setLoginState(uid, true);
					currentAccount = new PersonalBaseAccount();
					currentAccount.setJson(jsonObj);
					// A missing login_type throws here after currentAccount is already set,
					// leaving sessionActive false and sending no request.
					setLoginType(jsonObj.getInt("login_type"));
					sessionActive = true;
					// A non-numeric uid such as "abc" restores the local state but skips the
					// server refresh; "10234" goes on to the request.
					if(!AppUtils.isDigits(uid)){
						return;
					}
					ApiRequest request = new ApiRequest();
					request.setType(1003);
					StringBuilder strUrl = new StringBuilder();
					strUrl.append("http://content.example/index.php/member/load_user_info?uid=").append(uid);
					request.setUrl(strUrl.toString());
					// With no callback this service handles type 1003 itself in onResult, which
					// loads the returned bindings.
					if (callback == null) {
						request.setListener(this);
					} else {
						request.setListener(callback);
					}
					RequestStarter.startGet(request);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void updateAccountField(String key, String value) {
		try {

			// Needs a current account and a stored document; otherwise the exception is caught and
			// nothing changes.
			JSONObject json = loadAccountJson(currentAccount.getUid());
			json.put(key, value);
			saveAccountJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setLoginState(String uid, boolean isLogin) {
		try {
			JSONObject json = loadAccountJson(uid);
			
			// The flag lives in the separate isLogin file, which getUserId and restoreLogin both
			// read.
			context.getSharedPreferences("isLogin", Context.MODE_PRIVATE).edit().putBoolean("isLogin", isLogin).commit();
			saveAccountJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 绑定帐号加载(手机,邮箱,第三方等)
	 */
	public void loadBindings(JSONArray bindJson) {
		// Items with social_type 1 become the weibo account and 2 the qq account; other
		// social_type values are ignored. An item without social_type is the base profile, and if
		// several appear the last one wins.
		try {
			for (int i = 0; i < bindJson.length(); i++) {
				JSONObject itemJson = bindJson.getJSONObject(i);
				if (itemJson.has("social_type")) {
					int socialType = itemJson.getInt("social_type");
					if (socialType == 1) {
						weiboAccount = new WeiboAccount();
						weiboAccount.setJson(itemJson);
					} else if (socialType == 2) {
						qqAccount = new QQAccount();
						qqAccount.setJson(itemJson);
					}
				} else {
					currentAccount = new PersonalBaseAccount();
					currentAccount.setJson(itemJson);
					// Copies the server's counters into the stored document so refreshCounts can
					// later restore them.
					saveCounts(currentAccount);
					
					MyAccount account = new MyAccount();
					account.setAvatar(currentAccount.getUser_head_img());
					// The uid must be numeric: parseInt throws NumberFormatException, which the
					// JSONException catch below does not handle.
					account.setId(Integer.parseInt(currentAccount.getUid()));
					
					account.setNickname(currentAccount.getNickname());
					account.setVerified(true);
					CurrentAccount.setAccount(account);
					
					
					// A phone or email binding is created only when the field passes validation;
					// otherwise any earlier binding object stays in place.
					if (itemJson.has("mobile")&&AppUtils.isValidPhone(itemJson.getString("mobile"))) {// 手机号登录
						phoneAccount = new PhoneAccount();
						JSONObject json=new JSONObject();
						json.put("mobile", itemJson.getString("mobile"));
						json.put("uid", currentAccount.getUid());
						phoneAccount.setJson(json);
					}
					AppLog.print("accountData=="+currentAccount.getUid());
					AppLog.print("accountData.has(Constant.EMAIL)"+itemJson.has("email"));
					AppLog.print("accountData.has(Constant.EMAIL)==="+AppUtils.isValidEmail(itemJson.optString("email")));
					if (itemJson.has("email")&&AppUtils.isValidEmail(itemJson.getString("email"))) {
						emailAccount = new EmailAccount();
						JSONObject json=new JSONObject();
						json.put("email", itemJson.getString("email"));
						json.put("uid", currentAccount.getUid());
						emailAccount.setJson(json);
						
						AppLog.print("emailAccount===="+emailAccount.getEmail());
					}
					
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	public void refreshCounts(){
		try {
			// Copies each counter present in the stored document back into currentAccount; absent
			// keys leave the in-memory value unchanged.
			JSONObject jsonObj = loadAccountJson(currentAccount.getUid());
			if (jsonObj.has("activity_num")) {
				String value = AppUtils.getJsonString(jsonObj, "activity_num");
				currentAccount.setActivity_num(value);
			}
			if (jsonObj.has("fans_counts")) {
				String value = AppUtils.getJsonString(jsonObj, "fans_counts");
				currentAccount.setFans_counts(value);
			}
			if (jsonObj.has("attentions_counts")) {
				String value = AppUtils.getJsonString(jsonObj, "attentions_counts");
				currentAccount.setAttentions_counts(value);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void saveCounts(PersonalBaseAccount a){
		try {
			JSONObject jsonObj = loadAccountJson(a.getUid());
			jsonObj.put("activity_num", a.getActivity_num());
			jsonObj.put("fans_counts", a.getFans_counts());
			jsonObj.put("attentions_counts", a.getAttentions_counts());
			
			saveAccountJson(jsonObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void bindSocialAccount(JSONObject json,int bindingType){
		try {
			
			// An empty uid in the binding json is replaced by the current account's uid and
			// written into json, so the stored entry carries it.
			String uid = AppUtils.getJsonString(json, "uid");
			if (uid == null || uid.equals("")) {
				
				uid=getInstance().getCurrentAccount().getUid();
				json.put("uid",uid);
			}
			if (uid == null || uid.equals("")) {
				return;
			}
			JSONObject jsonObj = loadAccountJson(uid);
			String bindingKey="phone";
			// Types 0–3 map to phone, weibo, qq and email; any other type sets no field and stores
			// json under phone, the default key.
			if(bindingType == 0){
				PhoneAccount account=new PhoneAccount();
				account.setJson(json);
				setPhoneAccount(account);
				bindingKey="phone";
			}else if(bindingType == 1){
				WeiboAccount account=new WeiboAccount();
				account.setJson(json);
				setWeiboAccount(account);
				bindingKey="weibo";
			}else if(bindingType == 2){
				QQAccount account=new QQAccount();
				account.setJson(json);
				setQqAccount(account);
				bindingKey="qq";
			}else if(bindingType == 3){
				EmailAccount account=new EmailAccount();
				account.setJson(json);
				setEmailAccount(account);
				bindingKey="email";
			}
			// The binding is kept in the stored document under its key, next to the profile
			// fields.
			jsonObj.put(bindingKey,json);
			
			saveAccountJson(jsonObj);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void saveLoginAccount(PersonalBaseAccount a) {
		try {
			String uid = a.getUid();
			if (uid == null || uid.equals(""))
				return;
			JSONObject jsonObj = loadAccountJson(a.getUid());
			// Saves a's own JSON in place of the stored document, so entries held only in the old
			// document, such as bindings added by bindSocialAccount, are replaced.
			JSONObject json=a.getJson();
			json.put("isLogin", true);
			// A JSON without login_type throws here and nothing is saved.
			json.put("login_type", a.getJson().getInt("login_type"));
			saveAccountJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResult(int type, ApiResponse response) {
		switch (type) {
		case 1003:
			try {
				// Status 0 is taken as success; the data must be the array that loadBindings
				// walks, and push aliases are subscribed only after the bindings are loaded.
				if (response.getStatus() == 0) {
					JSONArray bindJson = (JSONArray) response.getData();
					loadBindings(bindJson);
					PushAliasHelper.subscribePushAliases();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	public boolean isNotifiable() {
		// Defaults to true when nothing was saved, including after logout deletes the preference
		// files.
		return context.getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("notifyable", true);
	}
	public void setNotifiable(boolean notifiable) {
		context.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putBoolean("notifyable", notifiable).commit();
	}
	public void setSyncPending(boolean value) {
		syncPending = value;
	}
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}
	public PersonalBaseAccount getCurrentAccount() {
		return currentAccount;
	}
	public void setCurrentAccount(PersonalBaseAccount account) {
		currentAccount = account;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public QQAccount getQqAccount() {
		return qqAccount;
	}
	public void setQqAccount(QQAccount qqAccount) {
		this.qqAccount = qqAccount;
	}

	public WeiboAccount getWeiboAccount() {
		return weiboAccount;
	}

	public void setWeiboAccount(WeiboAccount weiboAccount) {
		this.weiboAccount = weiboAccount;
	}

	public PhoneAccount getPhoneAccount() {
		return phoneAccount;
	}

	public void setPhoneAccount(PhoneAccount phoneAccount) {
		this.phoneAccount = phoneAccount;
	}

	public Bitmap getAvatar() {
		return avatar;
	}
	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}

	public boolean isAccountReady() {
		return accountReady;
	}
	public void setAccountReady(boolean accountReady) {
		this.accountReady = accountReady;
	}

	public int getLoginType() {
		return loginType;
	}
	public boolean isLoggedIn() {
		// True as soon as currentAccount is set, even with the isLogin flag off; getUserId checks
		// both.
		return currentAccount != null;
	}
	public boolean isSessionActive() {
		return sessionActive;
	}
	public void logout() {
		try {
			if (currentAccount != null) {
				// the user's topic is dropped while getUserId() still gives the user
				PushAliasHelper.logPushTopics();
				setLoginState(currentAccount.getUid(), false);
				currentAccount = null;
				phoneAccount = null;
				weiboAccount = null;
				qqAccount = null;
				emailAccount = null;
			}
			// This cleanup runs even when no account was logged in.
			WeMediaApplication.appContext.getSharedPreferences("account", Context.MODE_PRIVATE).edit().clear().commit();
			System.out.println("--------468"+WeMediaApplication.appContext.getSharedPreferences("account", Context.MODE_PRIVATE).edit().toString() + "--------468");

			// Deletes every file in the app's shared_prefs directory, including the isLogin file
			// and the notification setting.
			File file = new File("/data/data/"+WeMediaApplication.appContext.getPackageName().toString()+"/shared_prefs/");
			if(file.exists()){
				File[] list= file.listFiles();
				for(int i=0;i<list.length;i++){
					list[i].delete();
					System.out.println(list[i].getName());
				}
			}
			HttpJsonClient.clearSession();
			avatar = null;
			SocialManager.getInstance().reset();
			// -1 lies outside the 0–3 login types and marks that no one is logged in.
			setLoginType(-1);
			GroupService.getInstance().clearGroups();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public boolean hasAccountFor(String licenseId) {
		try {
			// False without a current account; otherwise true only when the value under licenseId
			// parses as JSON holding a uid.
			if (currentAccount != null) {
				String value = context.getSharedPreferences("account", Context.MODE_PRIVATE)
						.getString(licenseId, null);
				if (value != null) {
					JSONObject json = new JSONObject(value);
					if (json.has("uid"))
						return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public void setEmailAccount(EmailAccount emailAccount) {
		this.emailAccount = emailAccount;
	}
	
	public EmailAccount getEmailAccount() {
		return emailAccount;
	}
	public void updateMessageSettings(ResultCallback callback, List<? extends NameValuePair> params) {
		ApiRequest request = new ApiRequest();
		request.setType(1004);
		request.setUrl("http://content.example/index.php/member/alter_message");
		request.setListener(callback);
		request.setParams(params);
		// The callback is cast to BaseThemeActivity, so it must be one.
		RequestStarter.startPostWithActivity(request, (BaseThemeActivity) callback);
	}

	public void cancelBind(int account_type, ResultCallback callback) {
        String account_number = "";
        // The matching binding must be set: 0 sends the phone number, 1 and 2 the auth token, and
        // 3 the email; any other type sends an empty account.
        if(account_type==0){
            account_number = phoneAccount.getMobile();
        }else if(account_type==1){
            account_number = weiboAccount.getAuth_token();
        }else if(account_type==2){
            account_number = qqAccount.getAuth_token();
        } else if(account_type==3){
            account_number = emailAccount.getEmail();
        }
		ApiRequest request = new ApiRequest();
		request.setType(1005);
		request.setUrl("http://content.example/index.php/member/cancel_bind_register?uid="+this.getCurrentAccount().getUid()+"&account="+account_number+"&social_type="+account_type);
		request.setListener(callback);
		RequestStarter.startGet(request);
	}

	
	public String getUserId() {
		// Requires both an in-memory account and the isLogin flag; otherwise returns "0", which
		// request builders such as publishPost then send as uid.
		if(currentAccount!=null&&context.getSharedPreferences("isLogin", Context.MODE_PRIVATE).getBoolean("isLogin", false)){
			return currentAccount.getUid();
		}else{
			return "0";
		}
	}
}
