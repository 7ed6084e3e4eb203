/*
 * Opens the reader from the news tab, switches its settings popup to manual brightness and moves
 * the bar. It checks that the window brightness and the saved preferences follow the bar. It then
 * goes back, opens another article from the carousel, and checks that the new reader starts at the
 * saved brightness. next() takes each started intent from the application in order.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsListView;
import android.widget.SeekBar;

import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.home.HomeShell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The reader settings popup's brightness: manual mode and the bar set the window and are kept for the next article. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBrightnessTest {

	@Test
	public void manualBrightnessIsSavedAndApplied() throws Exception {
		FanBackend backend = FanBackend.start();
		MainTabActivity main = HomeShell.start(backend);
		AbsListView news = (AbsListView) main.findViewById(R.id.information_pulllist);
		HomeShell.tapRow(news, "林星新歌发布");
		ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, next()).setup().get();
		reader.findViewById(R.id.reader_more).performClick();
		// The first popup is the more menu; tapping its settings item opens a second popup, which
		// becomes the latest.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_settings).performClick();
		View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		SeekBar bar = (SeekBar) settings.findViewById(R.id.settings_brightness);
		// The bar stays hidden until the brightness mode is switched to manual.
		assertEquals(View.GONE, bar.getVisibility());
		settings.findViewById(R.id.settings_brightness_mode_toggle).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.setProgress(40);
		// Progress 40 is expected to give a window brightness of 127/255, the same 127 that is
		// saved below.
		assertEquals(127 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		// onPause is what writes the brightness settings to the "settings" preferences.
		reader.onPause();
		SharedPreferences prefs = reader.getSharedPreferences("settings", 0);
		// The mode is stored as 1 after the toggle to manual.
		assertEquals(1, prefs.getInt("brightnessMode", -1));
		assertEquals(127, prefs.getInt("brightness", -1));

		// back on the news tab, the next article (of the carousel) opens at the saved brightness
		reader.onBackPressed();
		// The carousel item with id 1002 in the same news list opens the next reader.
		HomeShell.tapBanner(news, "1002");
		ReaderActivity next = Robolectric.buildActivity(ReaderActivity.class, next()).setup().get();
		assertEquals(127 / 255f, next.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	/**
	 * Returns and removes the intent the last tap started, so each call yields the following
	 * start.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
