package com.deskclock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brabedex.xingfan.star.home.HomeShell;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.FanBackend;

/** The square's clock entry (type 26) opens the alarm clock. */
@RunWith(RobolectricTestRunner.class)
public class DeskClockEntryTest {

	@Test
	public void clockEntryOpensTheClock() throws Exception {
		FanBackend backend = FanBackend.start();
		backend.state.getJSONArray("square").put(new JSONObject().put("type", "26").put("url", "").put("name", "闹钟")
				.put("icon", "http://content.example/img/star1.png"));
		Intent clock = HomeShell.openSquareItem(backend, "闹钟");
		assertEquals(DeskClockMainActivity.class.getName(), clock.getComponent().getClassName());
		Robolectric.buildActivity(DeskClockMainActivity.class, clock).setup();
	}
}
