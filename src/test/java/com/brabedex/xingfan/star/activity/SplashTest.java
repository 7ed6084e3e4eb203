/*
 * Checks the splash image over two app starts. With user 7 logged in, the first MainTabActivity
 * must save a splash URL in its splashPrefs and show the home feed, and the backend must receive
 * the image request. A second MainTabActivity built afterwards must leave its background view
 * empty until 1500 ms of main-looper time pass, and only then have a background.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.FanBackend;

/** The splash: fetched from the server in the background at one start, shown 1500 ms into the next. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashFetchedAtOneStartShowsAtTheNext() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final MainTabActivity first = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// Both conditions are waited on together, so the saved URL and the loaded feed are in
		// place before the image request is checked.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return first.splashPrefs.getString("url", null) != null && AppTestSupport.shows(first, "林星新歌发布");
			}
		});
		AppTestSupport.settleRequest(backend, "GET /img/splash.png");

		MainTabActivity next = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		View splash = next.findViewById(R.id.background);
		// Advancing 1400 ms and then 100 ms more brackets the 1500 ms delay: the background is
		// still null at 1400 ms and set by 1500 ms.
		ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
		assertNull(splash.getBackground());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertNotNull(splash.getBackground());
	}
}
