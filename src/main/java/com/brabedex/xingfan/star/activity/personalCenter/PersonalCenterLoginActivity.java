/*
 * Signs the user in through QQ, Weibo, this app's own login screen or phone registration, then
 * loads the star list before moving on. QQ and Weibo answers arrive in onResult (1211, 1231),
 * which builds and stores the account and then calls handleLoginResult(false). That clears the
 * star lists and requests them with code 2008. The 2008 answer fills the lists and calls
 * handleLoginResult(true), which marks the app as logged in, picks a star, writes it to AppConfig
 * and starPrefs, opens the next screen and leaves this one. A result code of 10 from the login or
 * registration screens joins the same path at the star-list load.
 */
package com.brabedex.xingfan.star.activity.personalCenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.brabedex.beans.StarListBean;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.ShareService;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.QqAuthManager;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.LoadingDialog;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.MainTabActivity;
import com.brabedex.xingfan.star.activity.SelectFirstStarActivity;

import java.util.List;

import org.json.JSONObject;

public class PersonalCenterLoginActivity extends BaseThemeActivity implements ResultCallback {
	private boolean isPopup;
	private List unlockedStars;
	/**
	 * Static and public, so the locked list outlives this activity; it is cleared and reloaded on
	 * each login.
	 */
	public static List lockedStars;
	private List favStars;
	private LoadingDialog progressDialog;
	private View errorView;

	private void initViews() {
		if(isPopup){
			findViewById(R.id.style_change).setVisibility(View.VISIBLE);
			applyTitleSkin();
		}
		errorView = findViewById(R.id.login_error_view);
		errorView.setOnClickListener(new LoginNoOpClickListener(this));
	}

	public void QQLogin(View view){
		QqAuthManager.getInstance().login(this);
	}
	
	/**
	 * false starts the star-list request and returns; true runs after that request succeeds and
	 * finishes the login.
	 */
	private void handleLoginResult(boolean needToSync){
		if(!needToSync){
			if (unlockedStars != null) {
				unlockedStars.clear();
			}
			if (lockedStars != null) {
				lockedStars.clear();
			}
			
			
			progressDialog = new LoadingDialog(this, R.style.MyMethodAdvancedDialog, "星星正在通信中");
			progressDialog.show();

			ShareService.getInstance().loadAppList(this, 2008);
		}
		else{
			WeMediaApplication.appContext.getSharedPreferences("isLogin", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true).commit();
			
			if (unlockedStars != null&&unlockedStars.size()>0) {
				
				StarListBean bean = null;
				
				// The first favourite wins over the first unlocked star; with fav [A] and unlocked
				// [B, C], A is chosen. An empty unlocked list skips this and opens star selection
				// instead.
				if(favStars!=null&&favStars.size()>0){
					bean = (StarListBean) favStars.get(0);
				}
				else {
					bean = (StarListBean) unlockedStars.get(0);
				}

				AppConfig.defaultPageCount = bean.getId();
				AppConfig.brandName = bean.getName();
				AppConfig.pendingText = bean.getStar_name();
				AppConfig.draftText = bean.getShare_logo();
				
				SharedPreferences.Editor editor = starPrefs.edit();
				editor.putString("aid", bean.getId());// aid
				editor.putString("apkname", bean.getName());// 品牌
				editor.putString("starname", bean.getStar_name());// 星星名字
				editor.putString("url", bean.getShare_logo());// 分享图标
				editor.putString("downUrl", bean.getRes_url());
				editor.commit();
				Intent launchActivity;
				launchActivity = new Intent(this, MainTabActivity.class);
				startActivity(launchActivity);
			}
			else{
				Intent launchActivity;
				launchActivity = new Intent(this, SelectFirstStarActivity.class);
				startActivity(launchActivity);
			}
			
			// This screen is closed after the next activity has been started.
			onBackPressed();
		}
	}
	
	@Override
	public void onResult(int requestCode, ApiResponse response) {
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		try {
			if (requestCode == 2008) {
				if (response.getStatus() == 0) {
					
					JSONObject dataJson = (JSONObject) response.getData();
					unlockedStars = AppUtils.jsonArrayToList(StarListBean.class, dataJson.getJSONArray("unlocked"));
					lockedStars = AppUtils.jsonArrayToList(StarListBean.class, dataJson.getJSONArray("locked"));
					favStars = AppUtils.jsonArrayToList(StarListBean.class, dataJson.getJSONArray("fav"));
					
					handleLoginResult(true);
					
				}
				else {
					// A failed star-list load shows the error view; loadingAgain repeats the same
					// 2008 request.
					if(errorView!=null){
						errorView.setVisibility(View.VISIBLE);
					}
				}
			}	
			else{
				if (response.getStatus() == 0) {
					JSONObject dataJson = (JSONObject) response.getData();
					PersonalBaseAccount account = new PersonalBaseAccount();
					JSONObject json = new JSONObject();
					json.put("uid", AppUtils.getJsonString(dataJson, "uid"));
					// A brand-new social sign-up also carries the head image. The account is saved
					// unless the answer has register_status and an account for this uid is already
					// stored, in which case the stored one is kept.
					if (dataJson.has("register_status")) {
						json.put("user_head_img", AppUtils.getJsonString(dataJson, "user_head_img"));
					}
					json.put("nickname", AppUtils.getJsonString(dataJson, "nickname"));
					
					// 1231 maps to login type 1 (Weibo), 1211 to 2 (QQ), and any other code stays
					// at 0.
					int login_type = 0;
					
					if(requestCode == 1231){
						login_type = 1;
					}
					else if(requestCode == 1211){
						login_type = 2;
					}
					
					json.put("login_type", login_type);
					
					AccountService.getInstance().setLoginType(login_type);
					account.setJson(json);
					if (!dataJson.has("register_status") || !AccountService.getInstance().hasAccountFor(account.getUid())) {
						AccountService.getInstance().saveLoginAccount(account);
					}

					AccountService.getInstance().setLoginState(account.getUid(), true);
					// 登录成功后，将当前的账号设置为最新登录账号
					AccountService.getInstance().setCurrentAccount(account);
					AccountService.getInstance().refreshCounts();
				
					// The full response is stored as the bound social account, and the login type
					// is set again to the same value as above.
					switch (requestCode) {
					case 1211:
						AccountService.getInstance().bindSocialAccount(dataJson, 2);
						AccountService.getInstance().setLoginType(2);
						break;
					case 1231:
						AccountService.getInstance().bindSocialAccount(dataJson, 1);
						AccountService.getInstance().setLoginType(1);
						break;

					default:
						break;
					}
					
					AccountService.getInstance().setInitialized(true);
					handleLoginResult(false);
				} else {
					ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadingAgain(View view){
		progressDialog = new LoadingDialog(this, R.style.MyMethodAdvancedDialog, "星星正在通信中");
		progressDialog.show();
		
		ShareService.getInstance().loadAppList(this, 2008);
	}
	
	public void login(View view){
		Intent i =new Intent(PersonalCenterLoginActivity.this, PersonalDaiaobaoLoginActivity.class);
		startActivityForResult(i,10);
		overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
	}
	
	public void loginClose(View view){
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This checks the result code, not the request code: 10 from the login or registration
		// screen counts as a signed-in user and starts the star-list load. Any other result is
		// passed to the Weibo SSO handler.
		if(resultCode==10){
			handleLoginResult(false);
		}
		else{
			// 微博SSO授权回调
			if (WeiboManager.getInstance().ssoHandler != null) {
				WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// When true, the style_change view is shown and the title skin is applied again in
		// initViews.
		isPopup = intent.getBooleanExtra("is_poup", false);

		setContentView(R.layout.activity_personal_login_new);
		applyTitleSkin();
	    
		initViews();
	}
	
	public void registAccount(View view) {
		// 跳转到手机注册页面
		Intent i =new Intent(PersonalCenterLoginActivity.this, PersonalCenterPhoneRegistActivity.class);
		startActivityForResult(i,10);
		overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
	}


	/**
	 * 微博登录
	 * @param view
	 */
	public void weiboLogin(View view) {
		WeiboManager.getInstance().authorize(this,false);
	}

}
