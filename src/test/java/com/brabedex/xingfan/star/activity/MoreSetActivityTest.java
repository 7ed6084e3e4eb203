/*
 * Tests of the settings screen against a local FanBackend. They cover clearing the cache, turning
 * push messages off, checking for a newer version, logging out, and the items of the app's share
 * grid. Each test opens the settings through the shared Settings helper. Results are read from the
 * server's state and request log, from Robolectric's shadows of dialogs, popups and started
 * intents, and from the push and QQ libraries as the test build supplies them.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.StoragePaths;
import com.brabedex.view.custom.DownloadPromptDialog;
import com.brabedex.xingfan.star.R;
import com.tencent.tauth.Tencent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** The settings screen, opened from the main screen's settings button: its switches, logout and the app's share grid. */
@RunWith(RobolectricTestRunner.class)
public class MoreSetActivityTest {

	@Test
	public void settingsClearCacheTogglePushAndCheckVersion() throws Exception {
		FanBackend backend = FanBackend.start();
		// The server offers version 2, higher than the version 1 the app sends in its check, so
		// the check ends in the download prompt.
		backend.state.getJSONObject("release").put("version", 2);
		final MoreSetActivity settings = Settings.open(backend);
		// An empty file is put in the cache directory, so that clearing has something to delete
		// and the wait can see it gone.
		final File cached = new File(StoragePaths.cacheDir, "main/old.json");
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		settings.findViewById(R.id.more_menu_cache).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				Dialog shown = ShadowDialog.getLatestDialog();
				// Until a dialog has appeared the latest dialog is null, so the message is read
				// only when one exists.
				TextView text = shown == null ? null : (TextView) shown.findViewById(R.id.dialog_message_text);
				return !cached.exists() && text != null && "缓存已清除".equals(text.getText().toString());
			}
		});

		// with 接收推送 off, a tapped push opens nothing
		((ToggleButton) settings.findViewById(R.id.push_toggle)).performClick();
		MiPushMessage message = new MiPushMessage();
		// The push names an object of type 1 with id 1001 and counts as already notified. With
		// push on, a tap on it would open a screen, which the null check below rules out.
		message.setContent("{\"object_type\":\"1\",\"id\":1001}");
		message.setNotified(true);
		MiPushClient.deliver(settings, message);
		// The main looper is run empty first, so any handling the delivery posted has run before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ChatActivityTest.clickRow(settings.getWindow().getDecorView(), "消息提醒");
		assertEquals(false, AccountService.getInstance().isNotifiable());

		settings.findViewById(R.id.more_menu_notify).performClick();
		AppTestSupport.settleRequest(backend, "apk_rise/getv?version=1");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof DownloadPromptDialog && ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		FanBackend backend = FanBackend.start();
		final MoreSetActivity settings = Settings.open(backend);
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends once the user's push topic is registered, so its absence after
				// logout means the logout took it away.
				return MiPushClient.getAllTopic(settings).contains("user_7");
			}
		});
		ChatActivityTest.clickRow(settings.getWindow().getDecorView(), "退出登录");
		assertEquals(false, AccountService.getInstance().isLoggedIn());
		assertEquals(true, settings.isFinishing());
		// no more pushes for the user, and no saved account for the next start
		assertFalse(MiPushClient.getAllTopic(settings).contains("user_7"));
		// Logout also removes the saved account entry, so the next start finds no login.
		assertFalse(settings.getSharedPreferences("account", Context.MODE_PRIVATE).contains("account"));
	}

	@Test
	public void shareAppGridOpensItsTargets() throws Exception {
		final FanBackend backend = FanBackend.start();
		MoreSetActivity settings = Settings.open(backend);
		// Item 4 is mail: a send intent with an empty mailto address.
		Intent mail = shareApp(settings, 4);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals(TecentWeiBoActivity.class.getName(), shareApp(settings, 5).getComponent().getClassName());
		// item 6, labelled QQ, links to the app's download
		shareApp(settings, 6);
		assertEquals("http://api.share.example/index.php/apk_rise/down?aid=25&channel=qq ",
				Tencent.sharedToQQ.get(Tencent.sharedToQQ.size() - 1).getString("targetUrl"));
		// The share counter is read while holding the backend object's lock. The wait lasts until
		// the server has recorded at least one share of the app.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				synchronized (backend) {
					return backend.state.optInt("app_shares") > 0;
				}
			}
		});
	}

	/** Opens the settings' share grid, taps its item, and gives the screen it started. */
	private static Intent shareApp(MoreSetActivity settings, int item) {
		// Every call taps the share button again, so each item is tapped in a freshly shown grid,
		// the newest popup.
		settings.findViewById(R.id.more_menu_share).performClick();
		GridView grid = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.shareMenuGridView);
		// The item is clicked with no row view, and with both its position and its id equal to the
		// item number.
		grid.performItemClick(null, item, item);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
