/*
 * Opens the about page from the settings screen, clicks its four rows in turn, and checks each
 * intent that is started. The rows lead to the feedback screen, a market link for the app's own
 * package, the in-app browser with the website address, and a mailto link.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The about page, opened from the settings: its rows lead to feedback, the market, the website and mail. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void aboutRowsOpenTheirPages() throws Exception {
		FanBackend backend = FanBackend.start();
		Settings.open(backend).findViewById(R.id.more_menu_about).performClick();
		// The about screen is built from the intent that the settings click started.
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next()).setup().get();
		about.findViewById(R.id.about_item_1).performClick();
		assertEquals(FeedBackIdeaActivity.class.getName(), next().getComponent().getClassName());
		about.findViewById(R.id.about_item_2).performClick();
		assertEquals("market://details?id=" + about.getPackageName(), next().getDataString());
		about.findViewById(R.id.about_item_3).performClick();
		Intent site = next();
		assertEquals(EasyBrowseActivity.class.getName(), site.getComponent().getClassName());
		// The browser is given the address under the extra "URL".
		assertEquals(about.getString(R.string.about_us_office_website_content), site.getStringExtra("URL"));
		about.findViewById(R.id.about_item_4).performClick();
		assertEquals("mailto:support@contact.example", next().getDataString());
	}

	/**
	 * Pops the next intent from the application's queue of started activities. Each click above is
	 * followed by exactly one call, so the checks stay in step with the clicks.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
