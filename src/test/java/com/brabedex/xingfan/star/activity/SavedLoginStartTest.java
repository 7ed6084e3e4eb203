/*
 * Starts the app the way a launcher does, with an account already saved in preferences. Each test
 * gets a fresh backend from the @Before method. The server's nickname is changed after the login
 * is saved, so seeing the new nickname on the current account shows that the account was reloaded
 * from the server.
 */
package com.brabedex.xingfan.star.activity;

import android.app.Activity;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The start of a user whose login and star are saved: from the launcher, as the phone starts the app. */
@RunWith(RobolectricTestRunner.class)
public class SavedLoginStartTest {
	FanBackend backend;

	@Before
	public void startServer() throws Exception {
		// Runs before each test, so every test starts from the backend's initial state.
		backend = FanBackend.start();
	}

	@Test
	public void savedLoginIsRestoredFromServer() throws Exception {
		AppTestSupport.saveLogin(backend, "7", "101");
		// The saved login keeps the old nickname; only the server has the new one.
		backend.user("7").put("nickname", "新昵称");
		AppTestSupport.startApp();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "新昵称".equals(AccountService.getInstance().getCurrentAccount().getNickname());
			}
		});
		// The exact request line proves the user info was fetched with GET for uid 7.
		AppTestSupport.settleRequest(backend, "GET /index.php/member/load_user_info?uid=7");
	}

	@Test
	public void savedLoginIsRestoredAfterNotificationsTurnedOff() throws Exception {
		// the settings keep the notification switch in the preferences that hold the saved account
		MoreSetActivity settings = Settings.open(backend);
		// Settings.open has already saved user 7's login; this click toggles the notification
		// switch, which is stored in the same preferences.
		ChatActivityTest.clickRow(settings.getWindow().getDecorView(), "消息提醒");
		backend.user("7").put("nickname", "新昵称");
		// The restart after the toggle must still find the saved account and refresh it from the
		// server.
		AppTestSupport.startApp();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return "新昵称".equals(AccountService.getInstance().getCurrentAccount().getNickname());
			}
		});
	}

	@Test
	public void savedUserSeesServersHomeFeed() throws Exception {
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		// MainTabActivity is built without an intent, as the launcher starts it.
		final Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(main, "林星新歌发布");
			}
		});
	}
}
