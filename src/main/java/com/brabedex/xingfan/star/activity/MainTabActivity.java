/*
 * Routes the app's launch and, on the normal path, hosts the main screen with a sliding side menu.
 * onCreate sets AppConfig.isFirstRun and then sends the user to the guide, the login screen or a
 * star-selection screen, finishing itself each time. Only when none of those apply does it build
 * the main UI. initViews puts SquareFragment into the menu, sizes the menu from the static
 * screenWidth, loads the saved login state and calls showSplashThenMain. That method posts
 * SplashDisplayTask on the static handler after 1500 ms and also runs SplashLoadTask on a new
 * thread. The slide layout is animated in and out by slideInMenu and slideOutMenu.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabedex.callback.ResultCallback;
import com.brabedex.loader.CurrentAccount;
import com.brabedex.services.account.AccountService;
import com.brabedex.services.account.SocialManager;
import com.brabedex.services.account.WeiboManager;
import com.brabedex.util.AppConfig;
import com.brabedex.util.JsonFileUtil;
import com.brabedex.util.ScreenUtils;
import com.brabedex.util.AppLog;
import com.brabedex.util.net.ApiResponse;
import com.brabedex.view.custom.TransitionImageView;
import com.brabedex.view.slidingmenu.SlidingMenu;
import com.brabedex.view.slidingmenu.app.SlidingActivity;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.WeMediaApplication;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity;
import com.brabedex.xingfan.star.home.HomeTabFragment;
import com.brabedex.xingfan.star.home.SquareFragment;
import com.brabedex.xingfan.star.resource.ThemeManager;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class MainTabActivity extends SlidingActivity implements ResultCallback {
	boolean firstLaunch = true;
	/**
	 * Static and written in onCreate before initViews, which reads it to compute the menu offset.
	 */
	public static int  screenWidth;

	TransitionImageView backgroundImage;

	LinearLayout slideLayout;
	View shadowView;

	private TranslateAnimation slideInAnimation;
	private TranslateAnimation slideOutAnimation;
	
	SquareFragment menuFragment;
	MainTabEventListener menuListener;
	GroupMainFragment tabFragment;
	HomeTabFragment homeFragment;
	
	private ImageView backgroundView;

	@SuppressLint("NewApi")
	void replaceFragment(int mainFrame, Fragment fragment) {
		try {
			android.app.FragmentManager fragmentManager = getFragmentManager();
			android.app.FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.replace(mainFrame, fragment);
			transaction
					.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs only while the layout is visible. It slides from 0 to minus the screen width over 700
	 * ms, starting after the given delay in ms; the shadow is hidden as soon as it starts.
	 */
	void slideOutMenu(long duration) {
		if (slideLayout != null && slideLayout.getVisibility() == View.VISIBLE) {
			slideOutAnimation = new TranslateAnimation(0,
					-ScreenUtils.updateScreenWidth(this), 0, 0);
			slideOutAnimation.setDuration(700);
			slideLayout.setVisibility(View.VISIBLE);
			if(shadowView != null)
				shadowView.setVisibility(View.GONE);
			slideOutAnimation.setStartOffset(duration);
			slideOutAnimation.setAnimationListener(new MainTabHideAnimationListener(this));
			slideLayout.setAnimation(slideOutAnimation);
			slideOutAnimation.startNow();
		}
	}

	/**
	 * Runs only while the layout is hidden. It is made visible first so the animation has
	 * something to draw, then slides in from minus the screen width to 0 after the given delay.
	 */
	private void slideInMenu(long duration) {
		if (slideLayout != null && slideLayout.getVisibility() != View.VISIBLE) {
			slideLayout.setVisibility(View.VISIBLE);
			slideInAnimation = new TranslateAnimation(
					-ScreenUtils.updateScreenWidth(this), 0, 0, 0);
			slideInAnimation.setDuration(700);
			slideInAnimation.setStartOffset(duration);

			slideInAnimation.setAnimationListener(new MainTabShowAnimationListener(this));
			slideLayout.setAnimation(slideInAnimation);
			slideInAnimation.startNow();
		}
	}
	private void initViews(){
		
		backgroundImage = (TransitionImageView)findViewById(R.id.background);

		slideLayout = (LinearLayout)findViewById(R.id.slidingmenulayout);
		slideLayout.setOnClickListener(new MainTabNoOpClickListener(this));
		
		shadowView = (View)findViewById(R.id.shadow);
		shadowView.setVisibility(View.GONE);
		shadowView.setOnClickListener(new MainTabHideClickListener(this));
		
		// The behind view must be set before the menu fragment can be placed into
		// R.id.menucontent.
		setBehindContentView(R.layout.group_banner);

		menuListener = new MainTabEventHandler(this);

		// On a 1080 px screen at density 3, 250dp is 750 px, giving an offset of 330 px for both
		// the shadow width and the behind offset.
		int  offset = screenWidth - ScreenUtils.dpToPx(250);

		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();

		menuFragment = new SquareFragment(menuListener);
		menuFragment.refreshTheme();

		transaction.replace(R.id.menucontent, menuFragment);
		transaction.commit();
		
		SlidingMenu menu = getSlidingMenu();
		menu.setShadowWidth(offset);
		menu.setBehindOffset(offset);
		menu.setFadeDegree(0.35f);
		menu.setTouchModeAbove(0);
		

		JsonFileUtil.init();

		loadLoginState();
		showSplashThenMain();
	}

	private void startBackgroundTask() {

		new Thread(new SplashLoadTask(this)).start();
	}

	/**
	 * CurrentAccount is filled only when "verified" is true; otherwise it is left untouched.
	 * Missing keys default to uid 0 and empty strings.
	 */
	private void loadLoginState() {

		SharedPreferences shared = getSharedPreferences("settings_account", Activity.MODE_PRIVATE);
		boolean verfied = shared.getBoolean("verified", false);
		AppLog.print("verfied====="+verfied);
		
		if (verfied) {

			CurrentAccount.setVerified(verfied);
			CurrentAccount.setId(shared.getInt("uid", 0));
			CurrentAccount.setAvatar(shared.getString("avatar", ""));
			CurrentAccount.setNickname(shared.getString("nickname", ""));
		}
	}

	/**
	 * The view resets are null-guarded because the fields are set only by initViews. Any open menu
	 * is closed first. The delayed display task and the background thread then run with no
	 * ordering between them.
	 */
	final void showSplashThenMain() {
		
		if(shadowView != null)
			shadowView.setVisibility(View.GONE);
		if (backgroundImage != null)
			backgroundImage.setBackgroundDrawable(null);
		if (slideLayout != null)
			slideLayout.setVisibility(View.VISIBLE);

		if (helper.slidingMenu.isMenuShowing()) {
			
			helper.showContent();
		}

		handler.postDelayed(new SplashDisplayTask(this), 1500);
		startBackgroundTask();
	}

	/**
	 * Static, so every instance shares the same handler.
	 */
	public static Handler handler = new ImagePagerHandler();
	
	
	@Override
	public void onResult(int requestCode, ApiResponse result) {

	}

	/** Opens the sliding menu, or closes it when it is open. */
	void refreshTabs() {
		if (helper.slidingMenu.isMenuShowing())
			helper.showContent();
		else
			helper.slidingMenu.showMenu();
	}

	public void refreshBackground() {
    	// Needs backgroundView to be resolved first; onCreate calls this right after findViewById.
    	backgroundView.setBackgroundDrawable(ThemeManager.getInstance().getStarTraveBg());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwards activity results to the Weibo SSO handler only while one exists, so that an
		// in-progress authorisation can finish.
		if (WeiboManager.getInstance().ssoHandler != null) {
			WeiboManager.getInstance().ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_tab_activity);
		
		backgroundView = (ImageView)findViewById(R.id.background_view);
		refreshBackground();
		
		// Set on every creation before routing; ImagePagerActivity reads it when back is pressed.
		AppConfig.isFirstRun = true;
		if(!guidePrefs.getBoolean("shown", false)){
			// the first launch shows the guide once; later launches route below
			guidePrefs.edit().putBoolean("shown", true).commit();
			startActivity(new Intent(this, GuideActivity.class));
			finish();
		}else if(!AccountService.getInstance().isLoggedIn()){
			// Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because
			// that context is not an activity.
			Intent intent = new Intent(WeMediaApplication.appContext, PersonalCenterLoginActivity.class);
	    		intent.putExtra("is_poup",false);
	    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		WeMediaApplication.appContext.startActivity(intent);
	        finish();
	        
		}else if(starPrefs.getString("aid", "25").equals("25")&&AccountService.getInstance().isLoggedIn()){
			//选择明星页面
			Intent intent = new Intent(this, SelectFirstStarActivity.class);
			startActivity(intent);
			finish();
		}else if (starPrefs.getString("aid", "25").equals("25")){
			//选择明星页面
			Intent intent = new Intent(WeMediaApplication.appContext, SelectStarActivity.class);
    		intent.putExtra("is_poup",false);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		WeMediaApplication.appContext.startActivity(intent);
			finish();
		}else{

			// screenWidth must be set before initViews computes the menu offset from it.
			screenWidth = ScreenUtils.updateScreenWidth(this);
			initViews();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The sliding menu gets the back key first; if it consumes the key, nothing else runs.
			boolean ret = helper.handleKeyDown(keyCode, event);
			if (ret)
				return ret;
				
			// When the slide layout is hidden, back brings it in at once and skips super, so the
			// default back handling does not run for that press.
			if (slideLayout != null && slideLayout.getVisibility() != View.VISIBLE) {
				slideInMenu(0);
				return false;
			}
		} 
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause(){
		super.onPause();
		// The Umeng analytics agent takes paired calls in onPause and onResume.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		SocialManager.getInstance().loadUnreadCount(this);
	}
	
	/**
	 * Takes a View so it can serve as a click handler; it opens MoreSetActivity.
	 */
	public void setOnClick(View v){
		Intent detailsIntent = new Intent(this, MoreSetActivity.class);
		startActivity(detailsIntent);
	}
}
