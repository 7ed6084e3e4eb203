/*
 * Tests the update check in settings against a FanBackend whose release version the test sets.
 * check() opens settings and taps the menu item, waits for the version request carrying version=1
 * and an empty access_token, then waits until a dialog is showing and returns it. With release
 * version 2, the dialog's OK button must start an ACTION_VIEW Intent to the market details page.
 * With the seeded version, the dialog must report that the app is current and close on its close
 * button.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Settings, check for updates: a newer version offers the market page; none says the app is up to date. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	private Dialog check(FanBackend backend) throws Exception {
		MoreSetActivity settings = Settings.open(backend);
		settings.findViewById(R.id.more_menu_notify).performClick();
		AppTestSupport.settleRequest(backend, "GET /index.php/apk_rise/getv?version=1&access_token=");
		// A one-element array lets the anonymous Callable hand back the dialog it found, because a
		// local it captures must be final.
		final Dialog[] shown = new Dialog[1];
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				shown[0] = ShadowDialog.getLatestDialog();
				// getLatestDialog can be null or not yet showing while the request is in flight,
				// so both cases keep the wait going.
				return shown[0] != null && shown[0].isShowing();
			}
		});
		return shown[0];
	}

	@Test
	public void newerVersionOffersMarketPage() throws Exception {
		FanBackend backend = FanBackend.start();
		backend.state.getJSONObject("release").put("version", 2);
		Dialog dialog = check(backend);
		assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.findViewById(R.id.ok_button).performClick();
		// Idling the main looper runs whatever the OK click posted, so the market Intent has been
		// started before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.brabedex.xingfan", market.getDataString());
	}

	@Test
	public void sameVersionSaysUpToDate() throws Exception {
		FanBackend backend = FanBackend.start();
		Dialog dialog = check(backend);
		assertEquals("已是最新版本", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.close_button).performClick();
		// Clicking close must dismiss the dialog without any looper idling.
		assertEquals(false, dialog.isShowing());
	}
}
