/*
 * Runs the settings screen: rows for feedback, cache, notifications, about and share, plus a push
 * toggle and a logout action. Feedback and cache go to a CacheCleaner, and the notify row's click
 * calls VersionUpdater.checkUpdate. changeNotify flips AccountService's notifiable flag and
 * subscribes or clears push aliases through PushAliasHelper. onCreate requests the window feature
 * before super.onCreate, then lays out, skins and wires the views, and only then creates both
 * helpers.
 */
package com.brabedex.xingfan.star.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.compat.actionbar.ActionBarCompat;
import com.brabedex.BrabedexActivity;
import com.brabedex.beans.ShareBeansInfo;
import com.brabedex.callback.JsonCallback;
import com.brabedex.notify.PushAliasHelper;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.CacheCleaner;
import com.brabedex.util.VersionUpdater;
import com.brabedex.view.custom.SharePopupWindow2;
import com.brabedex.xingfan.star.R;

import org.json.JSONObject;

public class MoreSetActivity extends BrabedexActivity implements View.OnClickListener,JsonCallback {
	
	private RelativeLayout notifyLayout;
	
	private RelativeLayout shareLayout;
	private RelativeLayout cacheLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout aboutLayout;
	private ToggleButton pushToggle;

	/**
	 * The CacheCleaner serves both the feedback and cache rows; onDestroy turns off its
	 * dialogEnabled flag.
	 */
	private CacheCleaner shareHelper;
	private VersionUpdater updateHelper;
	private ImageView notifyIcon;
	
	private void openAboutUs() {
		Intent intent = new Intent();
		intent.setClass(this, AboutUsActivity.class);
		startActivity(intent);
	}
	
	public void back(View view){
		onBackPressed();
	}
	/**
	 * The stored flag is flipped before the login check. When logged out, the account service is
	 * reset and the method returns without touching the icon or subscriptions. Logged in with the
	 * flag true: the new value is false, so the icon switches off and the push topics are logged
	 * and then cleared.
	 */
	public void changeNotify(View view){
		boolean value = !AccountService.getInstance().isNotifiable();
		AccountService.getInstance().setNotifiable(value);
		if(!AccountService.getInstance().isLoggedIn()){
			AccountService.getInstance().reset();
			return;
		}
		if (value) {
			notifyIcon.setImageResource(R.drawable.notify_on_icon);
			//订阅
        	PushAliasHelper.subscribePushAliases();
		} else {
			notifyIcon.setImageResource(R.drawable.notify_off_icon);
			//取消订阅
        	PushAliasHelper.logPushTopics();
        	PushAliasHelper.clearPushTopics();
		}
	}
	public void initViews(){
		feedbackLayout = (RelativeLayout)findViewById(R.id.more_menu_feedback);
		feedbackLayout.setOnClickListener(this);
		
		cacheLayout = (RelativeLayout)findViewById(R.id.more_menu_cache);		
		cacheLayout.setOnClickListener(this);
		
		// The toggle starts checked when "pushstatus" was never stored.
		boolean pushStatus = pushPrefs.getBoolean("pushstatus", true);
		pushToggle = (ToggleButton)findViewById(R.id.push_toggle);
		pushToggle.setChecked(pushStatus);
		
		// The listener is attached after setChecked, so the initial state does not trigger it.
		pushToggle.setOnCheckedChangeListener(new MoreSetPushCheckListener(this));
		
		shareLayout = (RelativeLayout)findViewById(R.id.more_menu_share);
		shareLayout.setOnClickListener(this);
		
		aboutLayout = (RelativeLayout)findViewById(R.id.more_menu_about);
		aboutLayout.setOnClickListener(this);
		
		notifyLayout = (RelativeLayout)findViewById(R.id.more_menu_notify);
		notifyLayout.setOnClickListener(this);
		
		notifyIcon = (ImageView)findViewById(R.id.notify_icon);
		if (AccountService.getInstance().isNotifiable()) {
			notifyIcon.setImageResource(R.drawable.notify_on_icon);
		} else {
			notifyIcon.setImageResource(R.drawable.notify_off_icon);
		}
		// When logged out, the icon is forced on and the aliases are subscribed each time the
		// views are built, whatever the stored flag says.
		if(!AccountService.getInstance().isLoggedIn()){
			notifyIcon.setImageResource(R.drawable.notify_on_icon);
			//订阅
        	PushAliasHelper.subscribePushAliases();
		}
	}
	/**
	 * Marks a sync as pending after logging out, then leaves by the same route as the system back
	 * key.
	 */
	public void logout(View view){
		AccountService.getInstance().logout();
		AccountService.getInstance().setSyncPending(true);
		
		onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.more_menu_feedback:
			shareHelper.openFeedback();
			break;
		case R.id.more_menu_cache:
		{
			shareHelper.showPopup(v);
		}
			break;
		case R.id.more_menu_notify:
			// The notify row triggers an update check here, not a change to notifications.
			updateHelper.checkUpdate();
			break;
		case R.id.more_menu_about:
			openAboutUs();
			break;
		case R.id.more_menu_share:{
			SharePopupWindow2 sharePopupWindow = new SharePopupWindow2(this);
			// Share type 22 carries no article data; the popup sits at the bottom centre of the
			// anchor's window.
			ShareBeansInfo info = new ShareBeansInfo(22);
			sharePopupWindow.setShareInfo(info);
			sharePopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
			break;
		case R.id.setting_back:
			finish();
			break;
		default:
			break;
		}
	}
	private Handler handler = new MoreSetHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView. The
        // action bar needs API 11 or higher and a true result from ActionBarCompat.isSupported().
        if (Build.VERSION.SDK_INT > 10 && ActionBarCompat.isSupported()) {
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            initActionBar();
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		// The helpers are created after initViews; clicks can arrive only after onCreate returns,
		// so they exist by then.
		applyTitleSkin();
		initViews();
		shareHelper = new CacheCleaner(this);
		updateHelper = new VersionUpdater(this,true);
	}	

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initActionBar() {
        // getActionBar can return null, so the options are applied only when an action bar exists.
        if (getActionBar() != null) {
            getActionBar().setDisplayOptions(0);
            ActionBarCompat.setCollapsable(getActionBar(), true);
        }
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Turns off the cleaner's dialogEnabled flag once this activity, its context, is
		// destroyed.
		shareHelper.dialogEnabled = false;
	}

	@Override
	public void onResponse(int id, int code, JSONObject json) {
	}
}
