package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.util.StoragePaths;
import com.brabedex.view.custom.DownloadPromptDialog;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import backend.FanBackend;

/** The settings screen, opened from the main screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class MoreSetActivityTest {

	@Test
	public void settingsClearCacheTogglePushAndCheckVersion() throws Exception {
		FanBackend backend = FanBackend.start();
		backend.state.getJSONObject("release").put("version", 2);
		final MoreSetActivity settings = openSettings(backend);
		final File cached = new File(StoragePaths.cacheDir, "main/old.json");
		cached.getParentFile().mkdirs();
		new FileOutputStream(cached).close();
		settings.findViewById(R.id.more_menu_cache).performClick();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				Dialog shown = ShadowDialog.getLatestDialog();
				TextView text = shown == null ? null : (TextView) shown.findViewById(R.id.dialog_message_text);
				return !cached.exists() && text != null && "缓存已清除".equals(text.getText().toString());
			}
		});

		((ToggleButton) settings.findViewById(R.id.push_toggle)).performClick();
		assertEquals(false, settings.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("pushstatus", true));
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
		MoreSetActivity settings = openSettings(backend);
		ChatActivityTest.clickRow(settings.getWindow().getDecorView(), "退出登录");
		assertEquals(false, AccountService.getInstance().isLoggedIn());
		assertEquals(true, settings.isFinishing());
	}

	/** Logs user 7 in and opens the settings from the main screen's side menu. */
	private static MoreSetActivity openSettings(FanBackend backend) throws Exception {
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return main.menuFragment.getView() != null;
			}
		});
		ChatActivityTest.clickRow(main.menuFragment.getView(), "设置");
		return Robolectric.buildActivity(MoreSetActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
	}
}
