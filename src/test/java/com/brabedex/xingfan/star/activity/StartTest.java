/*
 * Follows a fresh install through two launches of MainTabActivity. The first launch must start
 * GuideActivity and finish itself. The second launch is built in the same test, so it sees
 * whatever the first one saved, and it must start the login hub and also finish. next() reads the
 * activities that the Robolectric application recorded as started.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The start of a new user: from the launcher, as the phone starts the app, twice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void newUserSeesGuideOnceThenLoginScreen() throws Exception {
		FanBackend.start();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// getNextStartedActivity removes the Intent it returns from the queue, so each check sees
		// only what the launch just before it started.
		assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(true, main.isFinishing());
		// the next launch routes as before
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		assertEquals(PersonalCenterLoginActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(true, main.isFinishing());
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
