/*
 * Tests of the first-launch guide, each run on a local FanBackend. The launcher screen is built
 * first and the guide it starts is opened from that started intent; buttons found by their text
 * then lead through the guide's pages to the login or registration screens. Every started screen
 * is taken from the application's queue of started intents, so a test takes each one in the order
 * it was started. The helpers share that queue, and the account service keeps its login between
 * tests until the logout after each one.
 */
package com.brabedex.xingfan.star.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brabedex.AppTestSupport;
import com.brabedex.services.account.AccountService;
import com.brabedex.xingfan.star.R;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterEmailRegisterActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalCenterPhoneRegistActivity;
import com.brabedex.xingfan.star.activity.personalCenter.PersonalDaiaobaoLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.FanBackend;

/** The guide pages of the first launch: a signed-in user enters the app from them, a new user gets the login page, where a login or registration enters the app. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	/** The next test is a new user's first launch: a login that this one made is not kept. */
	@After
	public void logout() {
		// The account service is one shared instance, so without this a login made here would
		// carry into the next test's launch.
		AccountService.getInstance().logout();
	}

	@Test
	public void signedInUserEntersApp() throws Exception {
		FanBackend backend = FanBackend.start();
		// The login and the cleared guide preferences must both be in place before the app starts,
		// as the launch reads them to choose the guide.
		AppTestSupport.saveLogin(backend, "7", "101");
		// a login kept from before the guide came: its first launch shows the guide
		RuntimeEnvironment.getApplication().getSharedPreferences("guide", 0).edit().clear().commit();
		AppTestSupport.startApp();
		GuideActivity guide = fromLauncher();
		// A signed-in user gets two guide pages; a new user gets three (see below), the last
		// holding the login and registration buttons.
		assertEquals(2, ((ViewPager) guide.findViewById(R.id.guide_view_pager)).getAdapter().getCount());
		((ViewPager) guide.findViewById(R.id.guide_view_pager)).setCurrentItem(1);
		// Page index 1 is the last of the two, where the enter button sits.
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
		// With the skip button hidden, a new user can go on only through the buttons on the third
		// page.
		assertEquals(View.INVISIBLE, guide.findViewById(R.id.jump_in_app).getVisibility());
		pager.setCurrentItem(2);
		ChatActivityTest.clickRow(guide.getWindow().getDecorView(), "账号登录");
		Intent login = next();
		assertEquals(PersonalDaiaobaoLoginActivity.class.getName(), login.getComponent().getClassName());
		// The flag marks this login as the guide's, so that on success it goes on to the main
		// tabs, as entersLoggedIn checks.
		assertEquals(true, login.getBooleanExtra("guideLogin", false));

		// user 7, who unlocked star 101 before, logs in: the star picker that the main tabs open offers it
		final PersonalDaiaobaoLoginActivity account = Robolectric.buildActivity(PersonalDaiaobaoLoginActivity.class, login).setup().get();
		((TextView) account.findViewById(R.id.account)).setText("13800000007");
		((TextView) account.findViewById(R.id.login_password)).setText("secret7");
		// The search for the button text is limited to the parent of the account field rather than
		// the whole window.
		ChatActivityTest.clickRow((View) account.findViewById(R.id.account).getParent(), "登录");
		// The main tabs, built from the intent the login started, start the star picker, which is
		// taken off the queue next.
		Robolectric.buildActivity(MainTabActivity.class, entersLoggedIn(account)).setup();
		final SelectFirstStarActivity pick = Robolectric.buildActivity(SelectFirstStarActivity.class, next()).setup().get();
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return AppTestSupport.shows(pick, "星粉·林");
			}
		});
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "星粉·林");
		ChatActivityTest.clickRow(pick.getWindow().getDecorView(), "确定");
		// The star picked is kept as aid in the star preferences, here 101.
		assertEquals("101", pick.getSharedPreferences("star", 0).getString("aid", null));
	}

	@Test
	public void phoneRegistrationLogsIn() throws Exception {
		FanBackend backend = FanBackend.start();
		final PersonalCenterPhoneRegistActivity regist = regist();
		((TextView) regist.findViewById(R.id.phone)).setText("13900000002");
		ChatActivityTest.clickRow(regist.getWindow().getDecorView(), "获取验证码");
		// Once the code request has reached the server, its state holds the code sent to that
		// number, which the next line types in.
		AppTestSupport.settleRequest(backend, "send_mobile_code");
		((TextView) regist.findViewById(R.id.code)).setText(backend.state.getJSONObject("sms").getString("13900000002"));
		((TextView) regist.findViewById(R.id.password)).setText("mypass1");
		ChatActivityTest.clickRow(regist.getWindow().getDecorView(), "注册");
		entersLoggedIn(regist);
	}

	@Test
	public void emailRegistrationLogsIn() throws Exception {
		FanBackend.start();
		PersonalCenterPhoneRegistActivity regist = regist();
		ChatActivityTest.clickRow(regist.getWindow().getDecorView(), "邮箱注册");
		final PersonalCenterEmailRegisterActivity email = Robolectric.buildActivity(PersonalCenterEmailRegisterActivity.class, next()).setup().get();
		((TextView) email.findViewById(R.id.email_name_input)).setText("new@mail.example");
		((TextView) email.findViewById(R.id.password_input)).setText("mypass1");
		ChatActivityTest.clickRow(email.getWindow().getDecorView(), "注册");
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return email.isFinishing();
			}
		});
		// The two screens were built apart, so the email screen's result code and data are handed
		// to the phone registration screen by hand, as its activity result.
		shadowOf(regist).receiveResult(email.getIntent(), shadowOf(email).getResultCode(), shadowOf(email).getResultIntent());
		entersLoggedIn(regist);
	}

	/** The phone registration, from the 注册 of the guide's sign-in page. */
	private static PersonalCenterPhoneRegistActivity regist() {
		GuideActivity guide = fromLauncher();
		((ViewPager) guide.findViewById(R.id.guide_view_pager)).setCurrentItem(2);
		ChatActivityTest.clickRow(guide.getWindow().getDecorView(), "注册");
		// The registration screen is reached from the 注册 button on guide page index 2, the same
		// page that holds the login.
		return Robolectric.buildActivity(PersonalCenterPhoneRegistActivity.class, next()).setup().get();
	}

	/** The screen ends as the guide's login does: the account logged in, the main tabs opened (their intent). */
	private static Intent entersLoggedIn(final Activity screen) throws Exception {
		// The screen finishes only once the server's reply to its login or registration has been
		// handled.
		AppTestSupport.settle(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		Intent main = next();
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		// The account now current and the service's user id must agree, which shows that the login
		// took hold.
		assertEquals(AccountService.getInstance().getCurrentAccount().getUid(), AccountService.getInstance().getUserId());
		return main;
	}

	/** The guide as the launcher's first start opens it. */
	private static GuideActivity fromLauncher() {
		// With no saved login, the launcher screen starts the guide at once; that screen is not
		// used further.
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Intent intent = next();
		assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
	}

	private static Intent next() {
		// Each call removes the intent it returns, so repeated calls walk through the started
		// screens in order, and give null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
