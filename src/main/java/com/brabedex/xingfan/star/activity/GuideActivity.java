/*
 * Runs the first-launch guide, a swipeable pager of two guide pages plus a third login page that
 * is added only when no account session is active. The dot views and the pager are wired to
 * page-change and touch listeners that receive this activity. The login buttons start phone
 * registration, the in-app login screen, or QQ and Weibo authorisation, each using this activity
 * as the callback target. A successful social login arrives in onResult, which builds and stores
 * the current account before opening the main tab screen.
 */
package com.brabedex.xingfan.star.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brabedex.adapter.home2.ImagePagerAdapter;
import com.brabedex.beans.personalCenter.PersonalBaseAccount;
import com.brabedex.callback.ResultCallback;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.QqAuthManager;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.AppUtils;
import com.brabedex.util.ToastUtils2;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.xingfan.star.BaseThemeActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterPhoneRegistActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDaiaobaoLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GuideActivity extends BaseThemeActivity implements ResultCallback{

	private ImageView dot1 ;
	private ImageView dot2 ;
	private ImageView dot3 ;
	ViewPager viewPager ;
	boolean guideShown ;
	
	/**
	 * Overwritten with the newest instance on every onCreate and never cleared here, so it may
	 * point at a finished activity.
	 */
	public static GuideActivity currentInstance ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.activity_guide) ;
		
		currentInstance = this;
	
		viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setOnTouchListener(new GuideTouchListener(this));
		dot1 = (ImageView) findViewById(R.id.guide_dot_1);
		dot2 = (ImageView) findViewById(R.id.guide_dot_2);
		dot3 = (ImageView) findViewById(R.id.guide_dot_3);
		
		
		
		LayoutInflater mInflater = LayoutInflater.from(this);

		View view1 = mInflater.inflate(R.layout.view_pager_guide_two, null);
		View view2 = mInflater.inflate(R.layout.view_pager_guide_three, null);
		View view3 = mInflater.inflate(R.layout.view_pager_guide_launch, null);
		
		View bt=view2.findViewById(R.id.jump_in_app) ;
		
		ArrayList<View>  listViews = new ArrayList<View>();
		listViews.add(view1); 
		listViews.add(view2);
		
		// without an active session the login page is appended and the entry button is hidden
		if(!AccountService.getInstance().isSessionActive()){
			// The third page and third dot only exist in this branch, so a signed-in user swipes
			// through two pages and leaves via the button on the second page.
			listViews.add(view3);
			bt.setClickable(false) ;
			bt.setVisibility(View.INVISIBLE) ;
			dot3.setVisibility(View.VISIBLE) ;
		}else{
			bt.setVisibility(View.VISIBLE) ;
		}
		ImagePagerAdapter vpAdapter = new ImagePagerAdapter(listViews);
        viewPager.setAdapter(vpAdapter);
	}
	
	public void registAccount(View view){
		Intent intent = new Intent(this,PersonalCenterPhoneRegistActivity.class);
		// The guideLogin flag tells the started screen it was opened from the guide.
		intent.putExtra("guideLogin", true);
		startActivity(intent);
		overridePendingTransition(R.anim.guide_fade_in, R.anim.guide_hold);
	}
	
	public void diaobaoLogin(View view){
		Intent intent = new Intent(this,PersonalDaiaobaoLoginActivity.class);
		intent.putExtra("guideLogin", true);
		overridePendingTransition(R.anim.guide_fade_in, R.anim.guide_hold);
		startActivity(intent);
	}
	
	public void QQLogin(View view){
		QqAuthManager.getInstance().login(this);
	}
	
	public void weiboLogin(View view){
		WeiboManager.getInstance().authorize(this, false);
	}

	/**
	 * Weibo SSO results come back through this activity's result, so they are forwarded to the
	 * pending SSO handler; with no handler the result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(WeiboManager.getInstance().ssoHandler!=null){
			WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	public void jumpinApp(View view)
	{
		Intent intent=new Intent(GuideActivity.this, MainTabActivity.class) ;
		startActivity(intent) ;
		// Finishing removes the guide from the back stack, so back from the main screen does not
		// return here.
		finish() ;
	}

	@Override
	public void onResult(final int requestCode,final ApiResponse response) {
		try{
			// Only status 0 counts as success; any other status shows the server error message and
			// changes no account state.
			if(response.getStatus()==0){
				
				ToastUtils2.showToast(this, AppConfig.loginSuccessMsg);

				JSONObject initialJson = (JSONObject) response.getData();

				PersonalBaseAccount account = new PersonalBaseAccount();

				JSONObject json = new JSONObject();
				json.put("uid", AppUtils.getJsonString(initialJson, "uid"));
				if(initialJson.has("register_status")){
					// The head image is copied only when the response carries register_status, so
					// other responses build an account without it.
					json.put("user_head_img", AppUtils.getJsonString(initialJson, "user_head_img"));
				}
				json.put("nickname", AppUtils.getJsonString(initialJson, "nickname"));

				// request 1211 maps to login type 2, request 1231 to login type 1
				json.put("login_type",requestCode==1211
						?2
						:(requestCode==1231
						?1:0));

				account.setJson(json);
				AccountService.getInstance().setCurrentAccount(account);
				// The account is stored when the response lacks register_status, or when it has it
				// but no account is saved yet for that uid; an existing saved account is left as
				// is.
				if(!initialJson.has("register_status")||!AccountService.getInstance().hasAccountFor(account.getUid())){
					AccountService.getInstance().saveLoginAccount(account);
				}
				AccountService.getInstance().setLoginState(account.getUid(), true);
				AccountService.getInstance().refreshCounts();
				switch(requestCode){
				case 1211:
					AccountService.getInstance().bindSocialAccount(initialJson, 2);
					AccountService.getInstance().setLoginType(2);
					break;
				case 1231:
					AccountService.getInstance().bindSocialAccount(initialJson, 1);
					AccountService.getInstance().setLoginType(1);
					break;
					
				}
				AccountService.getInstance().setInitialized(true);
				// The guide itself is not finished here, unlike in jumpinApp.
				startActivity(new Intent(this,MainTabActivity.class));
				
			}else{
				ToastUtils2.showToast(this, AppUtils.getErrorMessage(response));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
