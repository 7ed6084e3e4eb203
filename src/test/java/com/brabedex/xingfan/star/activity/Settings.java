/*
 * Reaches MoreSetActivity the way user 7 does: the helper saves the login with star 101, starts
 * the app and builds MainTabActivity. It waits for both the side menu's view and the home feed,
 * clicks the menu text "设置", checks that the started intent is for MoreSetActivity, and builds
 * that activity from it.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabedex.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** Opens the settings screen as user 7 does: the app starts on the home feed, then 设置 in the side menu. */
public final class Settings {
	/**
	 * The private constructor means the class is only used through its static open method.
	 */
	private Settings() {
	}

	public static MoreSetActivity open(FanBackend backend) throws Exception {
		AppTestSupport.saveLogin(backend, "7", "101");
		AppTestSupport.startApp();
		final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				// The menu fragment's view is null until it is created, so both conditions must
				// hold before withText can search it.
				return main.menuFragment.getView() != null && AppTestSupport.shows(main, "林星新歌发布");
			}
		});
		// withText needs the whole text to match, not a substring as in ReaderActivityTest.holds.
		withText(main.menuFragment.getView(), "设置").performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The assertion confirms that the click started the settings screen before it is built.
		assertEquals(MoreSetActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MoreSetActivity.class, next).setup().get();
	}

	private static View withText(View view, String text) {
		// The search is depth-first, and the first TextView whose text equals the given text is
		// returned; the result is null when none does.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
