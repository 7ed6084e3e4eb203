/*
 * Checks how SplashParser reads the start screen's reply into a ScreenSplash. Only string fields
 * inside a data object are taken; anything else leaves the defaults.
 */
package com.brabedex.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brabedex.beans.ScreenSplash;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash reply that the start fetches, as SplashParser reads it. */
@RunWith(RobolectricTestRunner.class)
public class SplashParserTest {

	@Test
	public void readsImageAndCacheVersionFromData() throws Exception {
		// The cache version comes as the string "7" and is read as the int 7.
		ScreenSplash splash = SplashParser.parseSplash(new JSONObject(
				"{\"status\":0,\"data\":{\"android_cache_version\":\"7\",\"img\":\"http://content.example/splash.png\"}}"));
		assertEquals(7, splash.getVersion());
		assertEquals("http://content.example/splash.png", splash.getUrl());
	}

	@Test
	public void leavesSplashEmptyWhenDataIsNoObjectOrFieldsAreNoStrings() throws Exception {
		// When data is an array rather than an object, nothing is read: the url stays null and the
		// version stays 0.
		ScreenSplash empty = SplashParser.parseSplash(new JSONObject("{\"status\":-1,\"data\":[]}"));
		assertNull(empty.getUrl());
		assertEquals(0, empty.getVersion());
		// A numeric version and a null image are not read either, so the result has the same
		// defaults.
		ScreenSplash numeric = SplashParser.parseSplash(new JSONObject(
				"{\"data\":{\"android_cache_version\":7,\"img\":null}}"));
		assertEquals(0, numeric.getVersion());
		assertNull(numeric.getUrl());
	}
}
