/*
 * Drives the settings share menu into SinaWeiboActivity twice. The first share has a sign-in
 * identity to give, and after it the access token and uid must sit in the "com_weibo_sdk_android"
 * preferences. The second share has no identity to give, so it can only go out with the kept
 * token. Each send is awaited by counting the recorded statuses.
 */
package com.brabedex.weibo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.GridView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.MoreSetActivity;
import com.brabedex.xingfan.star.activity.Settings;
import com.brabedex.xingfan.star.activity.SinaWeiboActivity;
import com.weibo.sdk.android.Weibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Sharing to Sina Weibo: the first share signs in and keeps the token; the next one uses it. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTokenStoreTest {

	/**
	 * Clicks the share row, picks the first item of the popup's grid, and builds the activity from
	 * the intent that click started. Each call consumes one started intent.
	 */
	private SinaWeiboActivity openShare(MoreSetActivity settings) throws Exception {
		settings.findViewById(R.id.more_menu_share).performClick();
		// The latest popup is the share menu that the click has just shown.
		GridView menu = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.shareMenuGridView);
		menu.performItemClick(null, 0, 0);
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(SinaWeiboActivity.class, share).setup().get();
	}

	@Test
	public void firstShareSignsInAndKeepsTokenForNext() throws Exception {
		FanBackend backend = FanBackend.start();
		MoreSetActivity settings = Settings.open(backend);
		Bundle identity = new Bundle();
		identity.putString("access_token", "wb-token-7");
		identity.putString("expires_in", "3600");
		identity.putString("uid", "5007");
		// The bundle holds the token, expiry and uid that the store is checked for after the first
		// share.
		Weibo.signInAs(identity);
		openShare(settings).findViewById(R.id.submit_toShare).performClick();
		final SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", 0);
		// The store is read only after the first status has been recorded, so the sign-in has
		// finished by then.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return com.weibo.sdk.android.a.a_2.sentStatuses.size() == 1;
			}
		});
		assertEquals("wb-token-7", store.getString("access_token", null));
		assertEquals("5007", store.getString("uid", null));
		// signed in now: the next share goes out with the kept token, without a sign-in
		Weibo.signInAs(null);
		openShare(settings).findViewById(R.id.submit_toShare).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return com.weibo.sdk.android.a.a_2.sentStatuses.size() == 2;
			}
		});
	}
}
