package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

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
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, ReaderActivityTest.cardIntent(backend, "1001")).setup().get();
		reader.findViewById(R.id.reader_more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_settings).performClick();
		View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		SeekBar bar = (SeekBar) settings.findViewById(R.id.settings_brightness);
		assertEquals(View.GONE, bar.getVisibility());
		settings.findViewById(R.id.settings_brightness_mode_toggle).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.setProgress(40);
		assertEquals(127 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
		reader.onPause();
		SharedPreferences prefs = reader.getSharedPreferences("settings", 0);
		assertEquals(1, prefs.getInt("brightnessMode", -1));
		assertEquals(127, prefs.getInt("brightness", -1));

		// the next article opens at the saved brightness
		ReaderActivity next = Robolectric.buildActivity(ReaderActivity.class, ReaderActivityTest.cardIntent(backend, "1002")).setup().get();
		assertEquals(127 / 255f, next.getWindow().getAttributes().screenBrightness, 0.001f);
	}
}
