package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brabedex.AppTestSupport;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDaiaobaoLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.FanBackend;

/** The guide pages of the first launch: a signed-in user enters the app from them, a new user gets the login page. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void signedInUserEntersApp() throws Exception {
		FanBackend backend = FanBackend.start();
		AppTestSupport.saveLogin(backend, "7", "101");
		// a login kept from before the guide came: its first launch shows the guide
		RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().clear().commit();
		AppTestSupport.startApp();
		GuideActivity guide = fromLauncher();
		assertEquals(2, ((ViewPager) guide.findViewById(R.id.guide_view_pager)).getAdapter().getCount());
		((ViewPager) guide.findViewById(R.id.guide_view_pager)).setCurrentItem(1);
		ChatActivityTest.clickRow(guide.getWindow().getDecorView(), "进入");
		assertEquals(MainTabActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(true, guide.isFinishing());
	}

	@Test
	public void newUserGetsLoginPage() throws Exception {
		FanBackend.start();
		GuideActivity guide = fromLauncher();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.INVISIBLE, guide.findViewById(R.id.jump_in_app).getVisibility());
		pager.setCurrentItem(2);
		ChatActivityTest.clickRow(guide.getWindow().getDecorView(), "账号登录");
		Intent login = next();
		assertEquals(PersonalDaiaobaoLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(true, login.getBooleanExtra("guideLogin", false));
	}

	/** The guide as the launcher's first start opens it. */
	private static GuideActivity fromLauncher() {
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Intent intent = next();
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
	}

	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
